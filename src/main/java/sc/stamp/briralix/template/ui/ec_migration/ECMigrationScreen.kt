/*
 * Compose pieces for the migration screen. UiStateContent chooses what to draw from an
 * ECMigrationViewModel.UiState. PointCardContent lays out one scrolling column of title,
 * description, sign-in and sign-up buttons, notes and the point card, and LoadingContent shows a
 * centered spinner. In Success the caller's callbacks reach PointCardContent unchanged; in
 * Loading-with-data and Error they are replaced by objects with empty bodies, so the same layout
 * appears but taps do nothing.
 */
package sc.stamp.briralix.template.ui.ec_migration

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.MainButton
import components.NoteText
import app.ui.compose.PointCardView
import components.SubButton
import sc.stamp.briralix.R
import sc.stamp.briralix.data.PointCard
import sc.stamp.briralix.data.base.Data
import theme.LocalAppTypography
import util.getMainColor
import util.getSubColor
import util.getTextColor

object ECMigrationScreen {
    /**
     * The sign-in and sign-up callbacks go straight to the two buttons and the copy callback to
     * PointCardView, so whether taps do anything is decided by the caller, not here.
     */
    @Composable
    fun PointCardContent(
        data: Data<PointCard>,
        onClickSignUp: () -> Unit,
        onClickSignIn: () -> Unit,
        onClickCopyButton: (String) -> Unit,
        modifier: Modifier
    ) {
        // Only the attributes part of the Data wrapper is used, and only by PointCardView below.
        val model = data.attributes

        // The whole column scrolls as one unit, so long text pushes the point card and notes
        // further down instead of shrinking anything.
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(27.dp))
            Text(
                text = stringResource(2131886576),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.title
            )

            Spacer(modifier = Modifier.height(16.dp))
            val description = stringResource(2131886385)
            val descriptionStyle = LocalAppTypography.current.body
            val context = LocalContext.current
            // True when composed by the Compose preview tooling; below it chooses between fixed
            // color literals and the context-based color helpers.
            val isPreview = LocalInspectionMode.current
            // 配色を評価する（プレビュー時は固定色を使う）
            Color(0xFF4D4D4D)
            Color(0xFFB3B3B3)
            Color(0xFFA0A0A0)
            // The description uses this fixed literal in every mode, unlike the main color, which
            // depends on isPreview.
            val textColor = Color(0xFF333333)
            Color(0xFF969696)
            Color(0xFFCBCBCB)
            Color(0xFFE7E7E7)
            Color(0xFFF2F2F2)
            if (!isPreview) {
                Color(getSubColor(context))
            }
            if (isPreview) Color(0xFFF44336) else Color(getMainColor(context))
            if (isPreview) Color(0xFF333333) else Color(getTextColor(context))
            Text(
                text = description,
                modifier = Modifier.padding(horizontal = 30.dp),
                color = textColor,
                style = descriptionStyle
            )

            Spacer(modifier = Modifier.height(20.dp))
            // Sign-in is the main button and sign-up the sub button; both share 30dp side padding
            // and a 60dp minimum height so they line up.
            MainButton(
                stringResource(R.string.migration_sign_in),
                onClickSignIn,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp)
                    .defaultMinSize(minHeight = 60.dp)
            )

            Spacer(modifier = Modifier.height(15.dp))
            SubButton(
                stringResource(R.string.migration_sign_up),
                onClickSignUp,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp)
                    .defaultMinSize(minHeight = 60.dp)
            )

            Spacer(modifier = Modifier.height(30.dp))
            NoteText(
                stringResource(R.string.premium_feature_id),
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp),
                "\u203b"
            )

            Spacer(modifier = Modifier.height(30.dp))
            Text(
                text = stringResource(2131886571),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.title
            )

            // PointCardのデータを表示する
            Spacer(modifier = Modifier.height(20.dp))
            // The card gets 50dp side padding, wider than the 30dp text around it, and the copy
            // callback chosen by UiStateContent is what a copy tap runs.
            PointCardView(
                model,
                onClickCopyButton,
                Modifier.padding(horizontal = 50.dp)
            )
            Spacer(modifier = Modifier.height(20.dp))

            // 改行区切りの注意書きを1行ずつ表示する
            Column(modifier = Modifier.padding(horizontal = 30.dp)) {
                // split always returns at least one element, so text with two lines gives two
                // notes, an empty string still gives one empty note, and a trailing newline adds
                // an empty last note.
                for (line in stringResource(2131886386).split("\n")) {
                    NoteText(line)
                }
            }
            // This spacer matches the navigation bar height so the last note can scroll clear of
            // the system bar.
            Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
        }
    }

    /**
     * Fills the given space and centers a spinner; its color is a fixed literal in preview and
     * comes from getMainColor(context) otherwise.
     */
    @Composable
    fun LoadingContent(modifier: Modifier) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            val context = LocalContext.current
            val isPreview = LocalInspectionMode.current
            // 配色を評価する（プレビュー時は固定色を使う）
            Color(0xFF4D4D4D)
            Color(0xFFB3B3B3)
            Color(0xFFA0A0A0)
            Color(0xFF333333)
            Color(0xFF969696)
            Color(0xFFCBCBCB)
            Color(0xFFE7E7E7)
            Color(0xFFF2F2F2)
            if (!isPreview) {
                Color(getSubColor(context))
            }
            val mainColor = if (isPreview) Color(0xFFF44336) else Color(getMainColor(context))
            if (isPreview) Color(0xFF333333) else Color(getTextColor(context))
            CircularProgressIndicator(color = mainColor)
        }
    }

    /**
     * Init shows the spinner. Loading shows the spinner without data, else the card with
     * SignUpClickLambda, SignInClickLambda and CopyClickLambda. Success passes the caller's
     * callbacks through. Error shows its data with the Empty objects. Any other value draws
     * nothing.
     */
    @Composable
    fun UiStateContent(
        uiState: ECMigrationViewModel.UiState,
        onClickSignUp: () -> Unit,
        onClickSignIn: () -> Unit,
        onClickCopyButton: (String) -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Declared without a value and set only in the Success and Error branches; Kotlin accepts
        // this because each path assigns it at most once.
        val data: Data<PointCard>
        when (uiState) {
            is ECMigrationViewModel.UiState.Init -> {
                LoadingContent(Modifier)
            }

            is ECMigrationViewModel.UiState.Loading -> {
                // 読み込み中でも前回のデータがあれば操作無効で表示する
                val loadingData = uiState.data
                if (loadingData == null) {
                    LoadingContent(Modifier)
                } else {
                    PointCardContent(
                        loadingData,
                        SignUpClickLambda,
                        SignInClickLambda,
                        CopyClickLambda,
                        modifier
                    )
                }
            }

            is ECMigrationViewModel.UiState.Success -> {
                data = uiState.data
                PointCardContent(
                    data,
                    onClickSignUp,
                    onClickSignIn,
                    onClickCopyButton,
                    modifier
                )
            }

            is ECMigrationViewModel.UiState.Error -> {
                // Error still carries card data, so the card stays visible while
                // EmptySignUpLambda, EmptySignInLambda and EmptyCopyLambda make every tap do
                // nothing.
                data = uiState.data
                PointCardContent(
                    data,
                    EmptySignUpLambda,
                    EmptySignInLambda,
                    EmptyCopyLambda,
                    modifier
                )
            }

            else -> {}
        }
    }
}
