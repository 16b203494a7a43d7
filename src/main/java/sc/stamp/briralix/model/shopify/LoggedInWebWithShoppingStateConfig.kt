/*
 * Defines how the LoggedInWebWithShopping state reacts to four access-token events, using the
 * Tinder StateMachine graph DSL. Each event class is matched with Matcher.any. Three events lead
 * directly to a fixed target state and side effect. The fourth is given to a separate handler
 * object, which receives this same builder.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal object LoggedInWebWithShoppingStateConfig :
        (StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<
                RegistrationStateMachine.State.LoggedInWebWithShopping>) -> Unit
{
    // Runs once for this state while the graph is built. The builder is captured by the lambdas
    // because transitionTo is an extension defined on it and only resolves with the builder in
    // scope.
    override fun invoke(state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.LoggedInWebWithShopping>) {

        // OnStampsAccessTokenTaken
        state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnStampsAccessTokenTaken::class.java),
                OnStampsAccessTokenTakenHandler(state))

        // OnStampsAccessTokenTakenFailed
        state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnStampsAccessTokenTakenFailed::class.java)) {
            // A failed token on the path without shopping goes to SessionRefused and emits
            // PromoteLogin.
            with(state) { transitionTo(RegistrationStateMachine.State.SessionRefused, RegistrationStateMachine.SideEffect.PromoteLogin) }
        }

        // OnStampsAccessTokenTakenFailedWithShopping
        state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnStampsAccessTokenTakenFailedWithShopping::class.java)) {
            // This failure and the success case below both end in ShoppingStateMachineRunning with
            // the same side effect, so the token outcome does not change this path.
            with(state) { transitionTo(RegistrationStateMachine.State.ShoppingStateMachineRunning,
                    RegistrationStateMachine.SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl) }
        }

        // OnStampsAccessTokenTakenWithShopping
        state.on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnStampsAccessTokenTakenWithShopping::class.java)) {
            with(state) { transitionTo(RegistrationStateMachine.State.ShoppingStateMachineRunning,
                    RegistrationStateMachine.SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl) }
        }

    }
}
