/*
 * Registers Login's outgoing transitions on its state definition builder: each on<...> call maps
 * one event type to a next state and, for some, a side effect for the machine's listeners to carry
 * out. Because the object is itself a function on that builder, invoking it once installs all
 * eight handlers.
 */
package sc.stamp.briralix.model.shopify

import sc.stamp.briralix.model.shopify.LoginStateMachine.State
import com.tinder.StateMachine

// Transitions that leave the Login state.
internal object ConfigureLoginState : (StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.Login>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.Login>) {
        with(state) {
            // Handlers with no side effect only change the state.
            state.on<LoginStateMachine.Event.OnSNSLoginPageWillBeShown> { transitionTo(State.SNSLoginSubmitted)}

            state.on<LoginStateMachine.Event.OnLineSdkWillBeRun> { transitionTo(State.LineAuthenticating, LoginStateMachine.SideEffect.RunLineSdk)}

            state.on<LoginStateMachine.Event.OnTopPageWillBeShown> {
                transitionTo(State.LoginCancelled, LoginStateMachine.SideEffect.Dismiss)
            }

            state.on<LoginStateMachine.Event.OnRegistrationPageWillBeShown> {
                transitionTo(State.RegistrationStateMachineRunning, LoginStateMachine.SideEffect.RunRegistrationStateMachine)
            }

            state.on<LoginStateMachine.Event.OnFormSubmitted> { transitionTo(State.LoginFormSubmitted)}

            // Showing the login page again keeps the machine in Login, with no side effect.
            state.on<LoginStateMachine.Event.OnLoginPageWillBeShown> { transitionTo(State.Login)}

            state.on<LoginStateMachine.Event.OnCaptchaWillBeShown> { transitionTo(State.CaptchaChallenge)}

            // Reaching checkout from Login starts the shopping machine directly.
            state.on<LoginStateMachine.Event.OnCheckoutsPageWillBeShown> { transitionTo(State.ShoppingStateMachineRunning, LoginStateMachine.SideEffect.RunShoppingStateMachine)}
        }
    }

}
