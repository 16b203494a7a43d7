/*
 * One three-argument function object with two unrelated jobs chosen by flag. With flag 0 it acts
 * as composable content: it reads the composer and flags from its second and third arguments,
 * skips when it can, and otherwise draws captured as text in the theme's primary color through
 * primaryLabel. With any other flag it is a result callback for a ShopifyWebViewFragment: it
 * stores the customer ID and shop URL on the fragment's view model when the Boolean result is
 * true, clears both otherwise, and then fires the matching success or failure event on whichever
 * state machine is current.
 */
package app.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.support.getPrimaryColor
import app.support.getSecondaryColor
import app.support.getToolbarColor
import kotlin.jvm.internal.Lambda
import sc.stamp.briralix.model.shopify.LoginStateMachine
import sc.stamp.briralix.model.shopify.RegistrationStateMachine
import sc.stamp.briralix.model.shopify.StateMachineType
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

/**
 * captured must be a String label for flag 0 and the ShopifyWebViewFragment for any other flag; a
 * wrong pairing makes the cast in invoke throw. ErrorContentLambda builds the flag-0 form.
 */
class ShopifyWebViewLambda(
    val flag: Int,
    val captured: Any
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    /**
     * The opt-in is required because Composer.consume is marked as internal Compose API.
     */
    @OptIn(InternalComposeApi::class)
    override operator fun invoke(first: Any?, second: Any?, third: Any?) {

        when (flag) {
            // The first argument is not read here; the composer and flags arrive as the second and
            // third.
            0 -> {
                // Text button label in the theme's primary color
                val composer = second as Composer
                val flags = (third as Number).toInt()
                // Worked check: 0x51 is 81; flags 16 gives 16 and 81 = 16, so the group is skipped
                // while the composer is skipping; flags 17 gives 17 and flags 0 gives 0, so the
                // label is drawn.
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // consume reads the composition locals straight from the composer, giving the
                    // same values LocalContext.current and LocalInspectionMode.current would give
                    // inside a @Composable function.
                    val context = composer.consume(LocalContext)
                    val isInspectionMode = composer.consume(LocalInspectionMode)
                    val darkGrayColor = Color(0xFF4D4D4D)
                    val lightGrayColor = Color(0xFFB3B3B3)
                    val grayColor = Color(0xFFA0A0A0)
                    val textColor = Color(0xFF333333)
                    val subTextColor = Color(0xFF969696)
                    val dividerColor = Color(0xFFCBCBCB)
                    val borderColor = Color(0xFFE7E7E7)
                    val backgroundColor = Color(0xFFF2F2F2)
                    val toolbarColor = if (isInspectionMode) backgroundColor else Color(context.getToolbarColor())
                    val primaryColor = if (isInspectionMode) Color(0xFFF44336) else Color(context.getPrimaryColor())
                    val secondaryColor = if (isInspectionMode) Color(0xFF333333) else Color(context.getSecondaryColor())

                    // The label takes the theme's primary color, or a fixed red in previews.
                    // A composable lambda runs as a function taking the composer and the changed flags.
                    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
                    (primaryLabel as (String, Color, Composer, Int) -> Unit)(captured as String, primaryColor, composer, 0)
                }
            }
            else -> {
                // Each argument is cast as a nullable type, so null passes through, but a value of
                // any other type throws ClassCastException.
                val customerId = first as String?
                val shopUrl = second as String?
                val result = third as Boolean?
                val fragment = captured as ShopifyWebViewFragment

                // Only an explicit true takes the success path; for example, both null and false
                // lead to the branch that clears the stored values.
                val returnValue = result == true

                when(returnValue){
                    true -> {
                        // Both values are written before the event fires, so anything that reacts
                        // to the transition already sees the new ID and URL.
                        fragment.viewModel.customerId.value = customerId
                        fragment.viewModel.shopUrl.value = shopUrl
                        // Only the machine for the current type receives the event; any other type
                        // hits the empty else, and the values stay set with no transition.
                        when (fragment.viewModel.currentStateMachineType()) {
                            StateMachineType.REGISTRATION -> {
                                // The safe call means nothing happens if this machine is null,
                                // even when its type is the current one.
                                fragment.viewModel.registrationStateMachine?.transition(RegistrationStateMachine.Event.OnShopifyCustomerIDTaken)
                            }
                            StateMachineType.LOGIN -> {
                                fragment.viewModel.loginStateMachine?.transition(LoginStateMachine.Event.OnShopifyCustomerIDTaken)
                            }
                            else -> {}
                        }
                    }
                    else -> {
                        // On failure both values are cleared before the failure event, so no ID or
                        // URL from an earlier success remains visible to the transition.
                        fragment.viewModel.customerId.value = null
                        fragment.viewModel.shopUrl.value = null
                        // Mirrors the success branch: the same type check picks the machine, and
                        // other types get no event.
                        when (fragment.viewModel.currentStateMachineType()) {
                            StateMachineType.REGISTRATION -> {
                                fragment.viewModel.registrationStateMachine?.transition(RegistrationStateMachine.Event.OnShopifyCustomerIDTakenFailed)
                            }
                            StateMachineType.LOGIN -> {
                                fragment.viewModel.loginStateMachine?.transition(LoginStateMachine.Event.OnShopifyCustomerIDTakenFailed)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the text in the given color and leaves every other Text parameter at its default; the
 * flag-0 branch passes captured as the text and a changed value of 0.
 */
private val primaryLabel: @Composable (String, Color) -> Unit = { text, color -> Text(text = text, color = color) }
