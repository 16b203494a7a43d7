/*
 * Builds the login state graph. The machine starts in Login, each State subclass is bound by a
 * class matcher to its definition object, and one transition listener is attached. The caller
 * supplies the listener callback at construction; it is wrapped in OnTransitionHandler and invoked
 * after the machine handles each event.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

// LoginStateMachine の状態グラフ定義: 初期状態を Login にし、各 State のハンドラと遷移リスナーを登録する。
internal class StateMachineBuildBlock(
    private val onTransition: (StateMachine.Transition<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>) -> Unit,
) : (StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>) -> Unit {
    /**
     * Each state class needs its own line here, even when its definition adds nothing. When an
     * event arrives, the library looks up the definition for the current state, and a state with
     * no matching entry makes that lookup throw.
     */
    override fun invoke(builder: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>) {
        // The starting state is not reported to the transition listener, which only sees the
        // results of events.
        builder.initialState(LoginStateMachine.State.Login)
        // Matcher.any(Class) matches by class, so every instance of a state subclass that carries
        // data shares one definition.
        builder.state(StateMachine.Matcher.any(LoginStateMachine.State.Login::class.java), LoginHandler)
        builder.state(StateMachine.Matcher.any(LoginStateMachine.State.SNSLoginSubmitted::class.java), SNSLoginSubmittedHandler)
        builder.state(StateMachine.Matcher.any(LoginStateMachine.State.LoginFormSubmitted::class.java), LoginFormSubmittedHandler)
        builder.state(StateMachine.Matcher.any(LoginStateMachine.State.CaptchaChallenge::class.java), CaptchaChallengeHandler)
        builder.state(StateMachine.Matcher.any(LoginStateMachine.State.WebSessionEstablished::class.java), WebSessionEstablishedHandler)
        builder.state(StateMachine.Matcher.any(LoginStateMachine.State.LoggedInWeb::class.java), LoggedInWebHandler)
        builder.state(StateMachine.Matcher.any(LoginStateMachine.State.SessionRefused::class.java), SessionRefusedHandler)
        builder.state(StateMachine.Matcher.any(LoginStateMachine.State.LoginCancelled::class.java), LoginCancelledHandler)
        builder.state(StateMachine.Matcher.any(LoginStateMachine.State.RegistrationStateMachineRunning::class.java), RegistrationStateMachineRunningHandler)
        // This state is bound to ShoppingStateMachineWillBeRunConfig rather than a Handler object.
        // Any invokable that takes the matching builder type fits here.
        builder.state(StateMachine.Matcher.any(LoginStateMachine.State.ShoppingStateMachineWillBeRun::class.java), ShoppingStateMachineWillBeRunConfig)
        builder.state(StateMachine.Matcher.any(LoginStateMachine.State.ShoppingStateMachineRunning::class.java), ShoppingStateMachineRunningHandler)
        builder.state(StateMachine.Matcher.any(LoginStateMachine.State.LoggedInWebWithShopping::class.java), LoggedInWebWithShoppingHandler)
        builder.state(StateMachine.Matcher.any(LoginStateMachine.State.LoginCompleted::class.java), LoginCompletedHandler)
        builder.state(StateMachine.Matcher.any(LoginStateMachine.State.LineAuthenticating::class.java), LineAuthenticatingHandler)
        builder.state(StateMachine.Matcher.any(LoginStateMachine.State.LineAuthenticationCompleted::class.java), LineAuthenticationCompletedHandler)
        builder.state(StateMachine.Matcher.any(LoginStateMachine.State.LoginCompletedWithSNS::class.java), LoginCompletedWithSNSHandler)
        builder.state(StateMachine.Matcher.any(LoginStateMachine.State.MultipassTokenObtained::class.java), MultipassTokenObtainedHandler)
        builder.state(StateMachine.Matcher.any(LoginStateMachine.State.MultipassLoginCompleted::class.java), MultipassLoginCompletedHandler)
        // The listener receives both valid and invalid transitions, so OnTransitionHandler also
        // sees events that matched no definition in the current state.
        builder.onTransition(OnTransitionHandler(onTransition))
    }
}
