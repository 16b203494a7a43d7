/*
 * Asks for a multipass token for the store key and sends the result to the current state machine.
 * A REGISTRATION type goes to the registration machine and a LOGIN type goes to the login machine;
 * any other type gets no event. On success the token is stored in postalCodeInput. The fetching
 * flag is true for the whole request.
 */
package app.account.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sc.stamp.briralix.model.shopify.LoginStateMachine
import sc.stamp.briralix.model.shopify.RegistrationStateMachine
import sc.stamp.briralix.model.shopify.StateMachineType

fun ShopifyWebViewViewModel.fetchMultipassTokenForStateMachine(storeKey: String) {
    viewModelScope.launch {
        isFetchingStampsToken.value = true
        val result = shopifyUserRepository.createMultipassToken(storeKey)
        result.onSuccess { response ->
            postalCodeInput.value = response.token
            // The current state machine type is read when the result arrives, not when the request
            // starts.
            when (currentStateMachineType()) {
                StateMachineType.REGISTRATION -> {
                    registrationStateMachine?.transition(RegistrationStateMachine.Event.OnMultipassTokenTaken)
                }
                StateMachineType.LOGIN -> {
                    loginStateMachine?.transition(LoginStateMachine.Event.OnMultipassTokenTaken)
                }
                else -> {
                    // それ以外の種別では何もしない
                }
            }
        }
        // Failure is checked through isFailure. It excludes the success branch above, so each run
        // sends one event at most.
        if (result.isFailure) {
            when (currentStateMachineType()) {
                StateMachineType.REGISTRATION -> {
                    registrationStateMachine?.transition(RegistrationStateMachine.Event.OnMultipassTokenFailed)
                }
                StateMachineType.LOGIN -> {
                    loginStateMachine?.transition(LoginStateMachine.Event.OnMultipassTokenFailed)
                }
                else -> {
                    // それ以外の種別では何もしない
                }
            }
        }
        // The flag is cleared after either branch, including when no state machine is current.
        isFetchingStampsToken.value = false
    }
}
