/*
 * Links a Social Plus login to a stamps account. It authenticates through the repository with the
 * given provider and certificate, then sends the outcome as an event to the current registration
 * or login state machine. isFetchingStampsToken is raised for the duration.
 */
package app.account.ui

import config.AppConfig
import sc.stamp.briralix.data.Token
import sc.stamp.briralix.data.shopify.social_plus.LineCertificate
import sc.stamp.briralix.data.shopify.social_plus.SocialPlusProvider
import sc.stamp.briralix.model.shopify.LoginStateMachine
import sc.stamp.briralix.model.shopify.RegistrationStateMachine
import sc.stamp.briralix.model.shopify.StateMachineType

suspend fun ShopifyWebViewViewModel.socialPlusAuthentication(
    socialPlusProvider: SocialPlusProvider,
    lineCertificate: LineCertificate
) {
    isFetchingStampsToken.value = true

    // A non-numeric appId makes toIntOrNull return null and ends the call here, before any request
    // or transition.
    val appId =
        AppConfig.instance.settings().app.appId.toIntOrNull() ?: return

    val getResult = repository.authentication(appId, socialPlusProvider, lineCertificate)

    getResult.onSuccess { data ->
        val tokenResponse = data.meta as Token

        // isUserFound wins when both flags are set. With neither flag set, nothing is stored and
        // no event is sent.
        if (tokenResponse.isUserFound) {
            when (currentStateMachineType()) {
                StateMachineType.REGISTRATION -> registrationStateMachine?.transition(
                    RegistrationStateMachine.Event.OnLinkedLineWithStampsAccessToken
                )

                StateMachineType.LOGIN -> loginStateMachine?.transition(
                    LoginStateMachine.Event.OnLinkedLineWithStampsAccessToken
                )

                else -> {
                }
            }
        } else if (tokenResponse.isSocialPlusUserFound) {
            // Stored before the transition, so the id is already set when the state machine
            // handles the event.
            socialPlusUserId.value =
                tokenResponse.socialPlusUserId

            when (currentStateMachineType()) {
                StateMachineType.REGISTRATION -> registrationStateMachine?.transition(
                    RegistrationStateMachine.Event.OnLinkedLineWithoutStampsAccessToken
                )

                StateMachineType.LOGIN -> loginStateMachine?.transition(
                    LoginStateMachine.Event.OnLinkedLineWithoutStampsAccessToken
                )

                else -> {
                }
            }
        }
    }

    // onSuccess skips failures, so this separate check sends the failure event, and other machine
    // types are ignored.
    if (getResult.isFailure) {
        when (currentStateMachineType()) {
            StateMachineType.REGISTRATION -> registrationStateMachine?.transition(
                RegistrationStateMachine.Event.OnLinkedLineFailed
            )

            StateMachineType.LOGIN -> loginStateMachine?.transition(
                LoginStateMachine.Event.OnLinkedLineFailed
            )

            else -> {
            }
        }
    }

    isFetchingStampsToken.value = false
}
