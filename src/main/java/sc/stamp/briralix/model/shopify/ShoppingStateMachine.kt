/*
 * Builds a shopping-flow state machine with Tinder's StateMachine library. Builder.build starts
 * the machine in Initial and maps each event it accepts in each state to a target state and an
 * optional side effect. It passes every transition, valid or invalid, to the caller's callback.
 * Any event a state does not register yields an Invalid transition, which is logged and then
 * forwarded like a valid one.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine
import timber.log.Timber
import sc.stamp.briralix.model.shopify.ShoppingStateMachine.State.*

class ShoppingStateMachine {
    class Builder {
        /**
         * The machine runs no side effects itself; it only carries them in each Transition handed
         * to _onTransition.
         */
        fun build(_onTransition: (t: StateMachine.Transition<State, Event, SideEffect>) -> Unit) = StateMachine.create<State, Event, SideEffect> {
            initialState(State.Initial)

            state<State.Initial>{
                on<Event.OnLineSdkWillBeRun> { transitionTo(LineAuthenticating, SideEffect.RunLineSdk) }
                on<Event.OnLoginPageWillBeShown> { transitionTo(LoginStateMachineRunning, SideEffect.RunLoginStateMachine) }
                on<Event.OnRegistrationPageWillBeShown> { transitionTo(RegistrationStateMachineRunning, SideEffect.RunRegistrationStateMachine) }
                on<Event.OnCheckoutsShown> { transitionTo(Checkouts) }
                on<Event.OnLogoutClicked> { transitionTo(Checkouts, SideEffect.LogoutAndRestart) }
            }
            // Registers no events, so any event in this state or the next one yields an Invalid
            // transition and leaves the state unchanged.
            state<RegistrationStateMachineRunning>{}
            state<LoginStateMachineRunning>{}
            state<LineAuthenticating> {
                // Cancellation returns to Initial with no side effect.
                on<Event.OnLineAuthenticationCanceledOrInterrupted> { transitionTo(Initial) }
                on<Event.OnLineAccessTokenTaken> { transitionTo(LineAuthenticationCompleted, SideEffect.LinkLineAccessTokenToStamps) }
            }
            state<LineAuthenticationCompleted>{
                // Only a successful link triggers Reload; both outcomes return to Initial.
                on<Event.OnLinkedLineSucceeded> { transitionTo(Initial, SideEffect.Reload) }
                on<Event.OnLinkedLineFailed> { transitionTo(Initial) }
            }
            // Accepts the same events as Initial except the LINE one, but logout here uses Logout
            // instead of LogoutAndRestart.
            state<Checkouts> {
                on<Event.OnLoginPageWillBeShown> { transitionTo(LoginStateMachineRunning, SideEffect.RunLoginStateMachine) }
                on<Event.OnRegistrationPageWillBeShown> { transitionTo(RegistrationStateMachineRunning, SideEffect.RunRegistrationStateMachine) }
                on<Event.OnCheckoutsShown> { transitionTo(Checkouts) }
                on<Event.OnLogoutClicked> { transitionTo(Checkouts, SideEffect.Logout) }
            }
            onTransition {
                // Invalid transitions are logged at info level, not thrown, so a stray event never
                // crashes the flow.
                if (it is StateMachine.Transition.Invalid) {
                    Timber.i(MissingTransitionException(it))
                }
                _onTransition(it)
            }
        }
    }

    sealed class Event {
        /**
         * The runtime simple class name, for example "OnLogoutClicked"; the same pattern applies
         * to SideEffect and State.
         */
        val name = this::class.java.simpleName


        data object OnRegistrationPageWillBeShown: Event()
        data object OnLoginPageWillBeShown: Event()
        data object OnLineSdkWillBeRun: Event()
        data object OnLineAuthenticationCanceledOrInterrupted: Event()
        data object OnLineAccessTokenTaken: Event()
        data object OnLinkedLineSucceeded: Event()
        data object OnLinkedLineFailed: Event()
        data object OnLogoutClicked: Event()
        data object OnCheckoutsShown: Event()
    }

    sealed class SideEffect {
        val name = this::class.java.simpleName

        data object RunLineSdk: SideEffect()
        data object LinkLineAccessTokenToStamps: SideEffect()
        data object Reload: SideEffect()
        data object RunRegistrationStateMachine: SideEffect()
        data object RunLoginStateMachine: SideEffect()
        data object Logout: SideEffect()
        data object LogoutAndRestart: SideEffect()
    }

    sealed class State {
        val name = this::class.java.simpleName

        data object Checkouts: State()
        data object RegistrationStateMachineRunning: State()
        data object LoginStateMachineRunning: State()
        data object LineAuthenticating: State()
        data object LineAuthenticationCompleted: State()
        data object Initial: State()
    }
}
