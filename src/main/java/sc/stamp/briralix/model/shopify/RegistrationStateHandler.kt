/*
 * Fills in the Registration state's definition by building eight transition handlers, all bound to
 * the same state builder. It registers each one with on against the one event class it handles. It
 * is an object implementing a builder-to-Unit function, so it can serve as the body of the graph's
 * Registration state block. Events whose class matches none of these eight are not handled by this
 * definition.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

internal object RegistrationStateHandler : (StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.Registration>) -> Unit {
    /**
     * run makes the builder the receiver, so this is both the argument each handler needs and the
     * target of each on call.
     */
    override operator fun invoke(state: StateMachine.GraphBuilder<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.StateDefinitionBuilder<RegistrationStateMachine.State.Registration>): Unit =
        state.run {
            // Matcher.any matches any event that is an instance of the given class. also registers
            // the handler with on while the expression keeps the handler as its value.
            OnCaptchaWillBeShownHandler(this)
                .also { on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnCaptchaWillBeShown::class.java), it) }

            OnCheckoutsPageWillBeShownHandler(this)
                .also { on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown::class.java), it) }

            OnFormSubmittedHandler(this)
                .also { on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnFormSubmitted::class.java), it) }

            OnLineSdkWillBeRunHandler(this)
                .also { on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnLineSdkWillBeRun::class.java), it) }

            OnLoginPageWillBeShownHandler(this)
                .also { on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnLoginPageWillBeShown::class.java), it) }

            // Registering this event, even though it leads back to Registration, makes it a valid
            // transition in this state.
            OnRegistrationPageWillBeShownHandler(this)
                .also { on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnRegistrationPageWillBeShown::class.java), it) }

            OnSNSLoginPageWillBeShownHandler(this)
                .also { on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnSNSLoginPageWillBeShown::class.java), it) }

            OnTopPageWillBeShownHandler(this)
                .also { on(StateMachine.Matcher.any(RegistrationStateMachine.Event.OnTopPageWillBeShown::class.java), it) }
        }
}
