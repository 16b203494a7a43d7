/*
 * Turns the outcome of a web view login callback into an event for whichever state machine,
 * registration or login, the fragment's view model currently reports. Only the third argument, the
 * success flag, is read, and the two strings are ignored. On success, the fragment's web view mode
 * picks a plain or a shopping variant of the succeeded event. On failure, the failed event is sent
 * whatever the mode. When no matching machine type applies, or the machine is null, nothing
 * happens.
 */
package app.account.ui

import sc.stamp.briralix.model.shopify.LoginStateMachine
import sc.stamp.briralix.model.shopify.RegistrationStateMachine
import sc.stamp.briralix.model.shopify.StateMachineType
import sc.stamp.briralix.model.shopify.WebViewMode
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment

internal class LoginResultHandler(private val fragment: ShopifyWebViewFragment) :
    Function3<String?, String?, Boolean?, Unit> {
    override fun invoke(first: String?, second: String?, succeeded: Boolean?) {
        // A null flag counts as failure, since only an explicit true takes this branch.
        if (succeeded == true) {
            val mode = fragment.webViewMode
            when (mode) {
                // Registration and login modes share one path; the mode decides only which event
                // variant is sent, not which machine receives it.
                WebViewMode.REGISTRATION, WebViewMode.LOGIN -> {
                    // The machine is chosen by the view model's current type, not by the web view
                    // mode, so in login mode a registration machine can still receive the event.
                    when (fragment.viewModel.currentStateMachineType()) {
                        StateMachineType.REGISTRATION -> {
                            // The ?. call skips the transition when the registration machine is
                            // null.
                            fragment.viewModel.registrationStateMachine?.transition(
                                RegistrationStateMachine.Event.OnMultipassLoginSucceeded
                            )
                        }

                        StateMachineType.LOGIN -> {
                            fragment.viewModel.loginStateMachine?.transition(
                                LoginStateMachine.Event.OnMultipassLoginSucceeded
                            )
                        }

                        else -> {
                            // 何もしない
                        }
                    }
                }

                // Shopping mode sends the WithShopping variants of the same event, with the
                // machine chosen the same way.
                WebViewMode.SHOPPING -> {
                    when (fragment.viewModel.currentStateMachineType()) {
                        StateMachineType.REGISTRATION -> {
                            fragment.viewModel.registrationStateMachine?.transition(
                                RegistrationStateMachine.Event.OnMultipassLoginSucceededWithShopping
                            )
                        }

                        StateMachineType.LOGIN -> {
                            fragment.viewModel.loginStateMachine?.transition(
                                LoginStateMachine.Event.OnMultipassLoginSucceededWithShopping
                            )
                        }

                        else -> {
                            // 何もしない
                        }
                    }
                }

                else -> {
                    // 何もしない
                }
            }
        } else {
            // Failure ignores the web view mode, so login, registration and shopping all send the
            // same failed event to the current machine.
            when (fragment.viewModel.currentStateMachineType()) {
                StateMachineType.REGISTRATION -> {
                    fragment.viewModel.registrationStateMachine?.transition(
                        RegistrationStateMachine.Event.OnMultipassLoginFailed
                    )
                }

                StateMachineType.LOGIN -> {
                    fragment.viewModel.loginStateMachine?.transition(
                        LoginStateMachine.Event.OnMultipassLoginFailed
                    )
                }

                else -> {
                    // 何もしない
                }
            }
        }
    }
}
