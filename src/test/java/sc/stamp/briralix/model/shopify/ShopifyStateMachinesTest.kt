/*
 * Each test builds a machine, through its Builder or through StateMachine.create with a transition
 * block. It then walks the machine with two helpers: step, which requires a valid move to a named
 * state with a named side effect, and refuse, which requires an invalid move that leaves the state
 * unchanged. Every machine in a test reports to one listener that appends to seen. The size checks
 * therefore count every transition call, including refused ones.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The transition rules of the Shopify web flows: each event either moves the machine and names the
 * side effect the view model runs, or is refused and leaves the state as it was.
 */
@RunWith(RobolectricTestRunner::class)
class ShopifyStateMachinesTest {
    /**
     * JUnit makes a new instance for each test method, so each test's count starts at zero.
     */
    private val seen = mutableListOf<StateMachine.Transition<*, *, *>>()

    /**
     * The state is read after transition runs, so the assertion checks where the event led. A null
     * sideEffect means the move names no effect.
     */
    private fun <S : Any, E : Any, F : Any> StateMachine<S, E, F>.step(event: E, state: S, sideEffect: F?) {
        val t = transition(event)
        assertTrue("$event should be valid", t is StateMachine.Transition.Valid)
        assertEquals(state, this.state)
        assertEquals(sideEffect, (t as StateMachine.Transition.Valid).sideEffect)
    }

    /**
     * The state is captured before the event, so the check shows that a refusal does not move the
     * machine.
     */
    private fun <S : Any, E : Any, F : Any> StateMachine<S, E, F>.refuse(event: E) {
        val before = state
        assertTrue("$event should be refused", transition(event) is StateMachine.Transition.Invalid)
        assertEquals(before, state)
    }

    @Test
    fun shoppingStartsOtherFlowsAndRefusesUnknownEvents() {
        // The machine starts in a state that refuses OnLinkedLineSucceeded. The listener is told
        // of six calls here: four valid and two refused.
        val m = ShoppingStateMachine.Builder().build { seen += it }
        m.refuse(ShoppingStateMachine.Event.OnLinkedLineSucceeded)
        m.step(ShoppingStateMachine.Event.OnLineSdkWillBeRun, ShoppingStateMachine.State.LineAuthenticating, ShoppingStateMachine.SideEffect.RunLineSdk)
        // Cancelling returns the machine to Initial with no side effect, so the next event is
        // judged from Initial.
        m.step(ShoppingStateMachine.Event.OnLineAuthenticationCanceledOrInterrupted, ShoppingStateMachine.State.Initial, null)
        m.step(ShoppingStateMachine.Event.OnLogoutClicked, ShoppingStateMachine.State.Checkouts, ShoppingStateMachine.SideEffect.LogoutAndRestart)
        m.step(ShoppingStateMachine.Event.OnRegistrationPageWillBeShown, ShoppingStateMachine.State.RegistrationStateMachineRunning, ShoppingStateMachine.SideEffect.RunRegistrationStateMachine)
        // Once the registration machine is running, the login page event is refused.
        m.refuse(ShoppingStateMachine.Event.OnLoginPageWillBeShown)
        // Refused events reach the listener too.
        assertEquals(6, seen.size)
    }

    @Test
    fun loginThroughLinkedLineNeedsMultipassToken() {
        val m = LoginStateMachine.Builder().build { seen += it }
        m.step(LoginStateMachine.Event.OnLoginPageWillBeShown, LoginStateMachine.State.Login, LoginStateMachine.SideEffect.RunLineSdk)
        m.step(LoginStateMachine.Event.OnFormSubmitted, LoginStateMachine.State.LoginFormSubmitted, null)
        // An event can keep the state and still name a side effect: here FetchMultipassToken while
        // staying in LoginFormSubmitted.
        m.step(LoginStateMachine.Event.OnLinkedLineWithoutStampsAccessToken, LoginStateMachine.State.LoginFormSubmitted, LoginStateMachine.SideEffect.FetchMultipassToken)
        // Only after the token arrives does the machine move on and ask for the multipass login.
        m.step(LoginStateMachine.Event.OnMultipassTokenTaken, LoginStateMachine.State.MultipassTokenObtained, LoginStateMachine.SideEffect.MultipassLogin)
        m.step(LoginStateMachine.Event.OnMultipassLoginSucceeded, LoginStateMachine.State.LoginCompleted, LoginStateMachine.SideEffect.PromoteLogin)
        m.step(LoginStateMachine.Event.OnTopPageWillBeShown, LoginStateMachine.State.LoggedInWeb, null)
        m.step(LoginStateMachine.Event.OnCheckoutsPageWillBeShown, LoginStateMachine.State.ShoppingStateMachineWillBeRun, LoginStateMachine.SideEffect.RunShoppingStateMachine)
    }

    @Test
    fun registrationRestartsWhenMultipassTokenFails() {
        val m = RegistrationStateMachine.Builder().build { seen += it }
        m.step(RegistrationStateMachine.Event.OnFormSubmitted, RegistrationStateMachine.State.RegistrationFormSubmitted, RegistrationStateMachine.SideEffect.PromoteLogin)
        m.step(RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown, RegistrationStateMachine.State.ShoppingStateMachineWillBeRun, RegistrationStateMachine.SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl)
        m.step(RegistrationStateMachine.Event.OnShopifyCustomerIDTaken, RegistrationStateMachine.State.ShoppingStateMachineRunning, RegistrationStateMachine.SideEffect.RunShoppingStateMachine)
        m.step(RegistrationStateMachine.Event.OnTopPageWillBeShown, RegistrationStateMachine.State.WebSessionEstablished, RegistrationStateMachine.SideEffect.FetchMultipassToken)
        // A failed token cancels the registration and names Restart. The cancelled state then
        // refuses a new form submission.
        m.step(RegistrationStateMachine.Event.OnMultipassTokenFailed, RegistrationStateMachine.State.RegistrationCancelled, RegistrationStateMachine.SideEffect.Restart)
        m.refuse(RegistrationStateMachine.Event.OnFormSubmitted)
    }

    /** The graphs that the transition classes build: the login one and the registration one. */
    @Test
    fun transitionClassGraphsMoveAsTheirBlocksSay() {
        // The block-built login graph differs from the Builder's: OnLoginPageWillBeShown leads to
        // Login here with no side effect, where the Builder named RunLineSdk.
        val login = StateMachine.create(StateMachineBuildBlock { seen += it })
        login.step(LoginStateMachine.Event.OnFormSubmitted, LoginStateMachine.State.LoginFormSubmitted, null)
        login.step(LoginStateMachine.Event.OnLoginPageWillBeShown, LoginStateMachine.State.Login, null)
        login.refuse(LoginStateMachine.Event.OnMultipassTokenTaken)
        val registration = StateMachine.create(RegistrationStateMachineBuildTransitions { seen += it })
        registration.step(RegistrationStateMachine.Event.OnFormSubmitted, RegistrationStateMachine.State.RegistrationFormSubmitted, null)
        // The captcha page keeps the submitted state and names no effect.
        registration.step(RegistrationStateMachine.Event.OnCaptchaWillBeShown, RegistrationStateMachine.State.RegistrationFormSubmitted, null)
        registration.step(RegistrationStateMachine.Event.OnRegistrationPageWillBeShown, RegistrationStateMachine.State.Registration, null)
        // In this graph, checkouts go straight to ShoppingStateMachineRunning. The Builder graph
        // first passed through ShoppingStateMachineWillBeRun.
        registration.step(RegistrationStateMachine.Event.OnCheckoutsPageWillBeShown, RegistrationStateMachine.State.ShoppingStateMachineRunning, RegistrationStateMachine.SideEffect.RunShoppingStateMachine)
        registration.refuse(RegistrationStateMachine.Event.OnMultipassTokenTaken)
        // Three calls on the login machine plus five on the registration machine give eight.
        assertEquals(8, seen.size)
    }
}
