/*
 * Builds the transition graph for the registration flow's Tinder StateMachine. The class is itself
 * a function over the library's GraphBuilder, so an instance can be passed wherever the library
 * expects its graph-building block. It sets the starting state, attaches a definition block to
 * each State subclass, and registers one listener that hands each reported transition to the
 * callback given at construction.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.Event
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.SideEffect
import sc.stamp.briralix.model.shopify.RegistrationStateMachine.State

class RegistrationStateMachineBuildTransitions(private val onTransition: (StateMachine.Transition<State, Event, SideEffect>) -> Unit) : (StateMachine.GraphBuilder<State, Event, SideEffect>) -> Unit {

    /**
     * Runs against the builder once per graph build. Registration is made the initial state. Each
     * state matcher below is then paired with the block that defines its events. The transition
     * listener comes last, so the caller receives transitions from every state registered here.
     */
    override fun invoke(it: StateMachine.GraphBuilder<State, Event, SideEffect>) {
        // initial state
        it.initialState(State.Registration)
        // Matcher.any with a class matches every instance of that State subclass, whatever values
        // it carries, so one entry covers the whole type.
        it.state(StateMachine.Matcher.any(State.Registration::class.java), RegistrationStateHandler)
        it.state(StateMachine.Matcher.any(State.SNSRegistrationSubmitted::class.java), SnsRegistrationSubmittedStateBlock)
        it.state(StateMachine.Matcher.any(State.SocialplusRegistration::class.java), SocialplusRegistrationState)
        it.state(StateMachine.Matcher.any(State.SocialplusRegistrationFormSubmitted::class.java), RegistrationFormSubmittedState)
        // Unlike the other entries, which are referenced as they stand, this definition is created
        // fresh each time invoke runs.
        it.state(StateMachine.Matcher.any(State.CaptchaChallenge::class.java), CaptchaChallengeState())
        it.state(StateMachine.Matcher.any(State.RegistrationFormSubmitted::class.java), RegistrationFormSubmittedConfig)
        it.state(StateMachine.Matcher.any(State.WebSessionEstablished::class.java), WebSessionEstablishedConfig)
        it.state(StateMachine.Matcher.any(State.LoggedInWeb::class.java), LoggedInWebConfig)
        // The only definition written inline. A successful customer-ID event moves to
        // ShoppingStateMachineRunning, and a failed one moves to SessionRefused. Any other event
        // in this state has no transition defined here.
        it.state(StateMachine.Matcher.any(State.ShoppingStateMachineWillBeRun::class.java)) {
            on(StateMachine.Matcher.any(Event.OnShopifyCustomerIDTaken::class.java)) {
                // The null second argument means this transition carries no side effect.
                transitionTo(State.ShoppingStateMachineRunning, null)
            }
            on(StateMachine.Matcher.any(Event.OnShopifyCustomerIDTakenFailed::class.java)) {
                transitionTo(State.SessionRefused, null)
            }
        }
        it.state(StateMachine.Matcher.any(State.LoggedInWebWithShopping::class.java), LoggedInWebWithShoppingStateConfig)
        it.state(StateMachine.Matcher.any(State.SessionRefused::class.java), SessionRefusedStateConfig)
        it.state(StateMachine.Matcher.any(State.RegistrationCancelled::class.java), RegistrationCancelledStateConfig)
        it.state(StateMachine.Matcher.any(State.LoginStateMachineRunning::class.java), LoginStateMachineRunningStateConfig)
        it.state(StateMachine.Matcher.any(State.RegistrationCompleted::class.java), RegistrationCompletedStateConfig)
        it.state(StateMachine.Matcher.any(State.ShoppingStateMachineRunning::class.java), ShoppingStateMachineRunningStateConfig)
        it.state(StateMachine.Matcher.any(State.LineAuthenticating::class.java), LineAuthenticatingStateConfig)
        it.state(StateMachine.Matcher.any(State.LineAuthenticationCompleted::class.java), LineAuthenticationCompletedStateConfig)
        it.state(StateMachine.Matcher.any(State.AssociatedWithSNS::class.java), AssociatedWithSnsStateBlock)
        it.state(StateMachine.Matcher.any(State.RegistrationCompletedWithSNS::class.java), RegistrationCompletedWithSnsStateBlock)
        it.state(StateMachine.Matcher.any(State.MultipassTokenObtained::class.java), MultipassTokenObtainedState)
        it.state(StateMachine.Matcher.any(State.MultipassLoginCompleted::class.java), MultipassLoginCompletedState)
        // notify the caller of every transition
        it.onTransition { starr -> starr.apply(onTransition) }
    }

}
