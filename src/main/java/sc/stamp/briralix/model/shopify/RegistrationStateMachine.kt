/*
 * Models a sign-up and login flow as a Tinder StateMachine, with states, events and side effects
 * as sealed classes of singleton data objects. Builder.build declares, for each state, which
 * events it accepts and which state and optional side effect each one leads to. The caller drives
 * the machine by firing events, and the listener passed to build receives each resulting
 * Transition. The listener is where any requested side effect can be acted on. Each machine holds
 * its own current state, so one machine serves one registration attempt.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

/**
 * Registration flow built on StateMachine; each instance of Builder.build yields a
 * fresh machine starting in Registration.
 */
class RegistrationStateMachine {
  /**
   * Positions in the flow; a state with no handler for an event leaves the machine where it is,
   * and the library reports that attempt as an invalid transition.
   */
  sealed class State {
    /**
     * Taken from the runtime class, so State.LoggedInWeb yields "LoggedInWeb"; renaming an object
     * changes this string too.
     */
    val name: String = this::class.java.simpleName

    data object Registration: State()
    data object RegistrationFormSubmitted: State()
    data object LoginStateMachineRunning: State()
    data object ShoppingStateMachineWillBeRun: State()
    data object ShoppingStateMachineRunning: State()
    data object CaptchaChallenge: State()
    data object RegistrationCancelled: State()
    data object RegistrationCompleted: State()
    data object SessionRefused: State()
    data object WebSessionEstablished: State()
    data object MultipassTokenObtained: State()
    data object MultipassLoginCompleted: State()
    data object LoggedInWeb: State()
    data object LoggedInWebWithShopping: State()
    data object RegistrationCompletedWithSNS: State()
    data object LineAuthenticating: State()
    data object LineAuthenticationCompleted: State()
    data object AssociatedWithSNS: State()
    data object SocialplusRegistration: State()
    data object SocialplusRegistrationFormSubmitted: State()
    data object SNSRegistrationSubmitted: State()
  }

  /**
   * Inputs fired by the caller; the same event can mean different things depending on the current
   * state, e.g. OnTopPageWillBeShown below.
   */
  sealed class Event {
    val name: String = this::class.java.simpleName

    data object OnCheckoutsPageWillBeShown: Event()
    data object OnLoginPageWillBeShown: Event()
    data object OnTopPageWillBeShown: Event()
    data object OnRegistrationPageWillBeShown: Event()
    data object OnSocialplusRegistrationPageWillBeShown: Event()
    data object OnFormSubmitted: Event()
    data object OnSocialplusRegistrationFormSubmitted: Event()
    data object OnSNSLoginPageWillBeShown: Event()
    data object OnCaptchaWillBeShown: Event()
    data object OnAccountPageShown: Event()
    data object OnRegistrationCompletePageShown: Event()
    data object OnLineSdkWillBeRun: Event()
    data object OnLineAccessTokenTaken: Event()
    data object OnLineAuthenticationCanceledOrInterrupted: Event()
    data object OnStampsAccessTokenTaken: Event()
    data object OnStampsAccessTokenTakenFailed: Event()
    data object OnMultipassTokenTaken: Event()
    data object OnMultipassTokenFailed: Event()
    data object OnMultipassLoginSucceeded: Event()
    data object OnMultipassLoginSucceededWithShopping: Event()
    data object OnMultipassLoginFailed: Event()
    data object OnStampsAccessTokenTakenWithShopping: Event()
    data object OnStampsAccessTokenTakenFailedWithShopping: Event()

    data object OnShopifyCustomerIDTaken: Event()
    data object OnShopifyCustomerIDTakenFailed: Event()

    data object OnLinkedLineFailed: Event()
    data object OnLinkedLineWithoutStampsAccessToken: Event()
    data object OnLinkedLineWithStampsAccessToken: Event()
    data object OnLinkedSNSWithStampsAccessTokenFailed: Event()
  }

  /**
   * Instructions carried on a valid Transition; the machine itself performs none of them.
   */
  sealed class SideEffect {
    val name: String = this::class.java.simpleName

    data object RunShoppingStateMachine: SideEffect()
    data object RunShoppingStateMachineAndLoadCheckoutsUrl: SideEffect()
    data object RunLoginStateMachine: SideEffect()
    data object Dismiss: SideEffect()
    data object RegisterStamps: SideEffect()
    data object Restart: SideEffect()
    data object RunLineSdk: SideEffect()
    data object FetchMultipassToken: SideEffect()
    data object MultipassLogin: SideEffect()
    data object PromoteLogin: SideEffect()
    data object ObtainShopifyCustomerID: SideEffect()
    data object CreateSnsUser: SideEffect()
    data object LinkLineAccessTokenToStamps: SideEffect()
  }

  /**
   * Stateless factory; each build call returns an independent machine with its own current state.
   */
  class Builder {
    /**
     * The listener sees transitions in the order events are fired and should check for
     * Transition.Valid before acting on a side effect, because rejected events are reported too.
     */
    fun build(_onTransition: (StateMachine.Transition<State, Event, SideEffect>) -> Unit): StateMachine<State, Event, SideEffect> {
      return StateMachine.create {
        // Every new machine starts here regardless of any earlier machine's outcome.
        initialState(State.Registration)

        state<State.Registration> {
          // Self-transition with no side effect: the state stays Registration but the listener is
          // still notified with a valid transition.
          on<Event.OnShopifyCustomerIDTaken> {
            transitionTo(State.Registration)
          }

          on<Event.OnShopifyCustomerIDTakenFailed> {
            // A failed customer ID lookup abandons the attempt; RegistrationCancelled has no
            // handlers, so this machine accepts no further events.
            transitionTo(State.RegistrationCancelled, SideEffect.Restart)
          }

          on<Event.OnFormSubmitted> {
            // A submitted form and an SNS login page both lead to the same state and side effect.
            transitionTo(State.RegistrationFormSubmitted, SideEffect.PromoteLogin)
          }

          on<Event.OnSNSLoginPageWillBeShown> {
            transitionTo(State.RegistrationFormSubmitted, SideEffect.PromoteLogin)
          }

          on<Event.OnSocialplusRegistrationPageWillBeShown> {
            // Branches into the social sign-up path, which rejoins the ordinary path through
            // AssociatedWithSNS.
            transitionTo(State.SocialplusRegistration)
          }
        }

        // Mirrors Registration for the customer ID events, but only the social form submission
        // moves it forward.
        state<State.SocialplusRegistration> {
          on<Event.OnSocialplusRegistrationFormSubmitted> {
            transitionTo(State.SocialplusRegistrationFormSubmitted, SideEffect.PromoteLogin)
          }

          on<Event.OnShopifyCustomerIDTaken> {
            transitionTo(State.SocialplusRegistration)
          }

          on<Event.OnShopifyCustomerIDTakenFailed> {
            transitionTo(State.RegistrationCancelled, SideEffect.Restart)
          }
        }

        // Either login page reached after the social form moves on identically.
        state<State.SocialplusRegistrationFormSubmitted> {
          on<Event.OnLoginPageWillBeShown> {
            transitionTo(State.SNSRegistrationSubmitted, SideEffect.PromoteLogin)
          }

          on<Event.OnSNSLoginPageWillBeShown> {
            transitionTo(State.SNSRegistrationSubmitted, SideEffect.PromoteLogin)
          }
        }

        state<State.SNSRegistrationSubmitted> {
          on<Event.OnTopPageWillBeShown> {
            // The top page here means the social sign-up finished, so the listener is asked to
            // create the SNS user.
            transitionTo(State.AssociatedWithSNS, SideEffect.CreateSnsUser)
          }
        }

        // Rejoins the ordinary path, so OnFormSubmitted here behaves as it does from Registration.
        state<State.AssociatedWithSNS> {
          on<Event.OnFormSubmitted> {
            transitionTo(State.RegistrationFormSubmitted, SideEffect.PromoteLogin)
          }
        }

        // Which page follows submission decides between the login machine and the shopping
        // machine.
        state<State.RegistrationFormSubmitted> {
          on<Event.OnLoginPageWillBeShown> {
            transitionTo(State.LoginStateMachineRunning, SideEffect.RunLoginStateMachine)
          }

          on<Event.OnCheckoutsPageWillBeShown> {
            // Only records intent; the shopping machine is run once OnShopifyCustomerIDTaken
            // arrives in the next state.
            transitionTo(State.ShoppingStateMachineWillBeRun, SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl)
          }
        }

        state<State.ShoppingStateMachineWillBeRun> {
          on<Event.OnShopifyCustomerIDTaken> {
            transitionTo(State.ShoppingStateMachineRunning, SideEffect.RunShoppingStateMachine)
          }
        }

        state<State.ShoppingStateMachineRunning> {
          // CaptchaChallenge declares no handlers, so the flow stops accepting events there.
          on<Event.OnCaptchaWillBeShown> {
            transitionTo(State.CaptchaChallenge)
          }

          on<Event.OnCheckoutsPageWillBeShown> {
            // Repeated checkout pages are accepted without re-running anything.
            transitionTo(State.ShoppingStateMachineRunning)
          }

          on<Event.OnTopPageWillBeShown> {
            // Same target and side effect as from LoginStateMachineRunning, so both paths share
            // the multipass steps.
            transitionTo(State.WebSessionEstablished, SideEffect.FetchMultipassToken)
          }

          on<Event.OnLoginPageWillBeShown> {
            transitionTo(State.ShoppingStateMachineRunning, SideEffect.PromoteLogin)
          }
        }

        state<State.LoginStateMachineRunning> {
          on<Event.OnTopPageWillBeShown> {
            transitionTo(State.WebSessionEstablished, SideEffect.FetchMultipassToken)
          }
        }

        // Trace: Registration, OnFormSubmitted, OnLoginPageWillBeShown, OnTopPageWillBeShown, then
        // OnMultipassTokenTaken here and OnMultipassLoginSucceeded next ends in LoggedInWeb.
        state<State.WebSessionEstablished> {
          on<Event.OnMultipassTokenTaken> {
            transitionTo(State.MultipassTokenObtained, SideEffect.MultipassLogin)
          }

          on<Event.OnMultipassTokenFailed> {
            transitionTo(State.RegistrationCancelled, SideEffect.Restart)
          }
        }

        state<State.MultipassTokenObtained> {
          // The event variant, not the state, decides whether the shopping branch is kept.
          on<Event.OnMultipassLoginSucceededWithShopping> {
            transitionTo(State.LoggedInWebWithShopping)
          }

          on<Event.OnMultipassLoginSucceeded> {
            transitionTo(State.LoggedInWeb)
          }

          on<Event.OnMultipassLoginFailed> {
            transitionTo(State.RegistrationCancelled, SideEffect.Restart)
          }
        }

        // Without shopping, a cancelled LINE login or failed stamps token asks for the LINE SDK to
        // run again instead of ending.
        state<State.LoggedInWeb> {
          on<Event.OnLineSdkWillBeRun> {
            transitionTo(State.LineAuthenticating, SideEffect.RunLineSdk)
          }

          on<Event.OnLineAuthenticationCanceledOrInterrupted> {
            transitionTo(State.LoggedInWeb, SideEffect.RunLineSdk)
          }

          on<Event.OnLineAccessTokenTaken> {
            transitionTo(State.RegistrationCompleted, SideEffect.RegisterStamps)
          }

          on<Event.OnStampsAccessTokenTakenFailed> {
            transitionTo(State.LoggedInWeb, SideEffect.RunLineSdk)
          }

          on<Event.OnCheckoutsPageWillBeShown> {
            // Enters the shopping state directly, without RunShoppingStateMachine.
            transitionTo(State.ShoppingStateMachineRunning)
          }
        }

        state<State.LoggedInWebWithShopping> {
          on<Event.OnLineSdkWillBeRun> {
            transitionTo(State.LineAuthenticating, SideEffect.RunLineSdk)
          }

          on<Event.OnLineAuthenticationCanceledOrInterrupted> {
            // With shopping, a cancelled LINE login dismisses instead of retrying.
            transitionTo(State.RegistrationCompleted, SideEffect.Dismiss)
          }

          on<Event.OnLineAccessTokenTaken> {
            transitionTo(State.RegistrationCompleted, SideEffect.RegisterStamps)
          }

          on<Event.OnShopifyCustomerIDTaken> {
            transitionTo(State.RegistrationCompleted, SideEffect.Dismiss)
          }
        }

        // Routes back to the logged-in state matching the event variant; only the failed variant
        // for shopping also dismisses.
        state<State.RegistrationCompleted> {
          on<Event.OnStampsAccessTokenTakenWithShopping> {
            transitionTo(State.LoggedInWebWithShopping)
          }

          on<Event.OnStampsAccessTokenTakenFailedWithShopping> {
            transitionTo(State.LoggedInWebWithShopping, SideEffect.Dismiss)
          }

          on<Event.OnStampsAccessTokenTaken> {
            transitionTo(State.LoggedInWeb)
          }

          on<Event.OnStampsAccessTokenTakenFailed> {
            transitionTo(State.LoggedInWeb)
          }

          on<Event.OnRegistrationCompletePageShown> {
            // Self-transition whose only purpose is to emit Dismiss.
            transitionTo(State.RegistrationCompleted, SideEffect.Dismiss)
          }
        }

        state<State.LineAuthenticating> {
          on<Event.OnLineSdkWillBeRun> {
            // A second LINE SDK request while one is running ends authentication and asks for a
            // restart.
            transitionTo(State.LineAuthenticationCompleted, SideEffect.Restart)
          }

          on<Event.OnLinkedLineWithoutStampsAccessToken> {
            // Whether a stamps access token already exists decides between linking the LINE token
            // and restarting.
            transitionTo(State.AssociatedWithSNS, SideEffect.LinkLineAccessTokenToStamps)
          }

          on<Event.OnLinkedLineWithStampsAccessToken> {
            transitionTo(State.AssociatedWithSNS, SideEffect.Restart)
          }

          on<Event.OnLinkedSNSWithStampsAccessTokenFailed> {
            transitionTo(State.LineAuthenticationCompleted, SideEffect.Restart)
          }
        }

        // Empty blocks make these terminal: every event fired afterwards is rejected and reported
        // as invalid.
        state<State.LineAuthenticationCompleted> {}

        state<State.RegistrationCancelled> {}
        state<State.CaptchaChallenge> {}

        // Every transition is reported to the caller's listener
        onTransition(_onTransition)
      }
    }
  }
}
