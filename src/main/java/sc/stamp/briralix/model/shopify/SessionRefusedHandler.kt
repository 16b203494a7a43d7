/*
 * Defines the only exit from SessionRefused: an OnLoginPageWillBeShown event goes to
 * SessionRefusedLoginPageWillBeShown, and every other event leaves the machine in SessionRefused
 * with an invalid transition.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

// State.SessionRefused: OnLoginPageWillBeShown を受けたときの遷移のみを定義する。
internal object SessionRefusedHandler : (StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.SessionRefused>) -> Unit {
    override fun invoke(builder: StateMachine.GraphBuilder<LoginStateMachine.State, LoginStateMachine.Event, LoginStateMachine.SideEffect>.StateDefinitionBuilder<LoginStateMachine.State.SessionRefused>) {
        // Matcher.any matches every instance of the event class, whatever it carries; the handler
        // is given this same builder.
        builder.on(
            StateMachine.Matcher.any(LoginStateMachine.Event.OnLoginPageWillBeShown::class.java),
            SessionRefusedLoginPageWillBeShown(builder),
        )
    }
}
