/*
 * Lays out a point card rank's status as a padded column of label/value rows. It shows an optional
 * "at rank until" row with the new rank. Unless the top rank is reached, it then shows the next
 * rank and up to four rank-up requirements. Each requirement appears only when its isDisplay flag
 * is set, and shows "-" when its value is null.
 */
package app.pointcard

import app.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.pointcard.NumberFormats as DeviceTypeDetector
import app.support.formatDate
import app.style.LocalTypography as LocalAppTypography
import sc.stamp.briralix.data.PointCard

@Composable
fun RankDetailsContent(rank: PointCard.Rank) {
    Column(modifier = Modifier.padding(horizontal = 15.dp, vertical = 16.dp)) {
        val rankupExpiresAt = rank.rankupExpiresAt

        val newRank = rank.newRank
        // Both values must be present; if either is null the whole row is skipped, so an expiry
        // date never shows without a rank name.
        if (rankupExpiresAt != null && newRank != null) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The expiry date is formatted with the fixed yyyy.MM.dd pattern and inserted into
                // the localized label; rank.rankupExpiresAt here is the same value checked as
                // rankupExpiresAt above.
                Text(
                    stringResource(
                        R.string.app_label_at_rank_until,
                        formatDate("yyyy.MM.dd", rank.rankupExpiresAt)
                    ),
                    style = LocalAppTypography.current.bodyText
                )
                // The weighted spacer takes the leftover row width and pushes the new rank to the
                // trailing edge; the later rows right-align their values the same way.
                Spacer(modifier = Modifier.weight(1f))
                Text(newRank, style = LocalAppTypography.current.bodyText)
            }
        }

        // Once the top rank is reached, nothing below is drawn, including the spacers and every
        // requirement row.
        if (!rank.isReachToTopRank) {
            Spacer(modifier = Modifier.height(10.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.app_label_enable_rank),
                    style = LocalAppTypography.current.bodyText
                )
                Spacer(modifier = Modifier.weight(1f))
                // Uses accent styling, unlike the body-styled labels; a null next rank shows "-".
                Text(
                    rank.newNextRank ?: "-",
                    style = LocalAppTypography.current.accentText
                )
            }

            Spacer(modifier = Modifier.height(10.dp))

            // Example: with this flag true and necessaryPointsToRankup null, the row still appears
            // with value "-" and the point unit suffix; with the flag false the row is omitted
            // even when a value exists.
            if (rank.isDisplayNecessaryPointsToRankup) {
                PointCardScreen.StatusRow(
                    title = stringResource(R.string.app_label_attribute_necessary_points_to_rankup),
                    value = rank.necessaryPointsToRankup?.let { DeviceTypeDetector.formatNumber(it) }
                        ?: "-",
                    suffix = stringResource(R.string.app_label_point_unit)
                )
            }

            if (rank.isDisplayNecessaryPurchasedAmountToRankup) {
                PointCardScreen.StatusRow(
                    title = stringResource(R.string.app_label_attribute_necessary_purchased_amount_to_rankup),
                    value = rank.necessaryPurchasedAmountToRankup?.let {
                        DeviceTypeDetector.formatNumber(it)
                    }
                        ?: "-",
                    suffix = stringResource(R.string.app_label_yen_unit)
                )
            }

            if (rank.isDisplayNecessaryVisitedCountToRankup) {
                PointCardScreen.StatusRow(
                    title = stringResource(R.string.app_label_attribute_necessary_visited_count_to_rankup),
                    value = rank.necessaryVisitedCountToRankup?.let { DeviceTypeDetector.formatNumber(it) } ?: "-",
                    suffix = stringResource(R.string.app_label_time_unit)
                )
            }

            if (rank.isDisplayNecessaryPurchasedCountToRankup) {
                PointCardScreen.StatusRow(
                    title = stringResource(R.string.app_label_attribute_necessary_purchased_count_to_rankup),
                    value = rank.necessaryPurchasedCountToRankup?.let { DeviceTypeDetector.formatNumber(it) } ?: "-",
                    suffix = stringResource(R.string.app_label_count_unit)
                )
            }
        }
    }
}
