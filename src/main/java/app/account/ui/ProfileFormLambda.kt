/*
 * Draws the completed-registration content inside a ConstraintLayout scope: a heading, the user's
 * identifier below it, and a colored header button placed after the identifier. Each element is
 * positioned by a constraint lambda tied to the previous element's reference. The two lambdas
 * built from references are remembered in the composer and rebuilt only when their reference
 * changes. The button hands the user captured at construction to onValueChange.
 */
package app.account.ui

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.compose.HeaderComponents
import components.Headings
import resources.StringResources
import sc.stamp.briralix.R
import sc.stamp.briralix.data.User
import theme.LocalAppTypography
import utils.errorColor
import utils.primaryColor
import utils.textColor

/**
 * userState supplies the identifier shown on each pass, while user is the fixed value the button
 * sends.
 */
class ProfileFormLambda(
    val contentScope: ConstraintLayoutScope,
    val onClick: () -> Unit,
    val userState: MutableState<User>,
    val onValueChange: (User) -> Unit,
    val user: User
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the whole body and keeps the earlier output when the changed flags and
        // composer.skipping show that nothing needs redrawing.
        if ((changed and 11) xor 2 == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val scope = contentScope
            // Clears the scope's earlier state before createRefs, so each pass builds its
            // references from a fresh start.
            scope.reset()

            val (titleRef, identifierRef, buttonRef) = scope.createRefs()
            val label = StringResources.get(
                R.string.account_registration_registered_title,
                composer
            )
            Headings.Heading(
                label,
                with(scope) { Modifier.constrainAs(titleRef, TitleConstrainLambda) },
                composer,
                6,
                0
            )

            // Reading userState.value here ties this content to that state, so a new User value
            // updates the identifier text.
            val identifier = userState.value.identifier
            val identifierStyle = composer.consume(LocalAppTypography).body

            // Reuses the remembered identifier constraints unless titleRef changed or the slot is
            // empty. For example, the first pass stores a new IdentifierConstrainLambda, and a
            // later pass with the same titleRef gets that same object back.
            composer.startReplaceableGroup(1037557523)
            val titleChanged = composer.changed(titleRef)
            val titleSlot = composer.rememberedValue()
            val identifierObj = if (titleChanged || titleSlot == Composer.Empty) {
                val newObj = IdentifierConstrainLambda(titleRef)
                composer.updateRememberedValue(newObj)
                newObj
            } else {
                titleSlot
            }
            val identifierConstraints = identifierObj as ConstrainScope.() -> Unit
            composer.endReplaceableGroup()

            Text(
                identifier,
                with(scope) { Modifier.constrainAs(identifierRef, identifierConstraints) },
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                identifierStyle,
                composer, 0, 0, 65532
            )

            val buttonText = StringResources.get(
                R.string.account_registration_completed_detail,
                composer
            )

            val context = composer.consume(LocalContext) as Context
            val isInspectionMode = composer.consume(LocalInspectionMode) as Boolean

            // 色の取得 (fixed colors in inspection mode, otherwise from the context)
            Color(4283256141L)
            Color(4289967027L)
            Color(4288716960L)
            Color(4281545523L)
            // The button color is a fixed value and does not depend on inspection mode or theme
            // colors.
            val buttonColor = Color(4288059030L)
            Color(4291546059L)
            Color(4293388263L)
            Color(4294111986L)
            if (!isInspectionMode) {
                Color(primaryColor(context))
            }
            if (isInspectionMode) {
                Color(4294198070L)
            } else {
                Color(errorColor(context))
            }
            if (isInspectionMode) {
                Color(4281545523L)
            } else {
                Color(textColor(context))
            }

            // Sends the user passed to the constructor, not userState.value, so edits to the state
            // are not what the click sends.
            val onButtonClick = { onValueChange(user) }
            val paddingModifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp)

            // Uses the same remember pattern: ConstrainEndLambda is rebuilt only when
            // identifierRef changes, and it places the button relative to the identifier.
            composer.startReplaceableGroup(1037558152)
            val identifierChanged = composer.changed(identifierRef)
            val nextSlot = composer.rememberedValue()
            val obj = if (identifierChanged || nextSlot == Composer.Empty) {
                val newObj = ConstrainEndLambda(identifierRef)
                composer.updateRememberedValue(newObj)
                newObj
            } else {
                nextSlot
            }
            val buttonConstraints = obj as ConstrainScope.() -> Unit
            composer.endReplaceableGroup()

            HeaderComponents.ColoredHeader(
                text = buttonText,
                color = buttonColor,
                onBackClick = onButtonClick,
                modifier = with(scope) { paddingModifier.constrainAs(buttonRef, buttonConstraints) },
                composer = composer,
                changed = 6
            )
        }
    }
}
