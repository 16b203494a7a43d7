package sc.stamp.briralix.model.shopify

import D6.a_2

/**
 * Registers one handler per event class for the Registration state. Each handler gets this same
 * receiver, so they all share one context.
 */
internal object RegistrationStateHandler : (a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<RegistrationStateMachine.State.Registration>) -> Unit {
    /**
     * Eight event classes are registered, one handler each. An event class not listed here gets no
     * handler from this function while in Registration.
     */
    override operator fun invoke(state: a_2.c_2<RegistrationStateMachine.State, RegistrationStateMachine.Event, RegistrationStateMachine.SideEffect>.a_3<RegistrationStateMachine.State.Registration>): Unit =
        state.run {
            // Each line builds a handler bound to this receiver and passes it, with its event
            // class, to a. The class must match the handler's event type parameter.
            OnCaptchaWillBeShownHandler(this)
                .also { a(a_2.d_2(RegistrationStateMachine.Event.OnCaptchaWillBeShown::class.java), it) }

            OnCheckoutsPageWillBeShownHandler(this)
                .also { a(a_2.d_2(RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown::class.java), it) }

            OnFormSubmittedHandler(this)
                .also { a(a_2.d_2(RegistrationStateMachine.Event.OnFormSubmitted::class.java), it) }

            OnLineSdkWillBeRunHandler(this)
                .also { a(a_2.d_2(RegistrationStateMachine.Event.OnLineSdkWillBeRun::class.java), it) }

            OnLoginPageWillBeShownHandler(this)
                .also { a(a_2.d_2(RegistrationStateMachine.Event.OnLoginPageWillBeShown::class.java), it) }

            OnRegistrationPageWillBeShownHandler(this)
                .also { a(a_2.d_2(RegistrationStateMachine.Event.OnRegistrationPageWillBeShown::class.java), it) }

            OnSNSLoginPageWillBeShownHandler(this)
                .also { a(a_2.d_2(RegistrationStateMachine.Event.OnSNSLoginPageWillBeShown::class.java), it) }

            // When adding an event, add both the handler class and a line here. A handler class
            // that is never passed to a is never used by this function.
            OnTopPageWillBeShownHandler(this)
                .also { a(a_2.d_2(RegistrationStateMachine.Event.OnTopPageWillBeShown::class.java), it) }
        }
}
