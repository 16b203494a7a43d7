/*
 * Builds the login flow as a Tinder StateMachine. The nested sealed classes list its states, the
 * events callers feed in and the side effects that transitions carry, and Builder wires them into
 * a handler table that starts at Login. When an event matches a handler for the current state, the
 * machine moves to the target state and attaches an optional side effect, which reaches the
 * onTransition callback inside the transition object. The results of that work come back in as
 * further events; for example, FetchMultipassToken is followed by OnMultipassTokenTaken or
 * OnMultipassTokenFailed. An event with no handler in the current state leaves the state
 * unchanged.
 */
package sc.stamp.briralix.model.shopify

import com.tinder.StateMachine

/**
 * ログインステートマシン。
 */
class LoginStateMachine {

    /**
     * Builder registers handlers per subclass with state<...>, and each state is a data object
     * with a single instance, so every transitionTo with the same state targets the same object.
     */
    sealed class State {
        /**
         * The property is read on each subclass instance, so name is that subclass's simple class
         * name, e.g. State.Login.name is "Login"; Event and SideEffect use the same pattern.
         */
        val name = javaClass.simpleName

        data object Login : State()
        data object LoginFormSubmitted : State()
        data object LoginCompleted : State()
        data object LoginCompletedWithSNS : State()
        data object LoginCancelled : State()
        data object LoggedInWeb : State()
        data object LoggedInWebWithShopping : State()
        data object MultipassLoginCompleted : State()
        data object SessionRefused : State()
        data object CaptchaChallenge : State()
        data object SNSLoginSubmitted : State()

        data object LineAuthenticating : State()
        data object LineAuthenticationCompleted : State()
        data object WebSessionEstablished : State()
        data object MultipassTokenObtained : State()
        data object ShoppingStateMachineWillBeRun : State()

        data object RegistrationStateMachineRunning : State()

        data object ShoppingStateMachineRunning : State()
    }

    /**
     * Events carry no data, so any token, customer ID or page URL they refer to must be kept
     * outside the machine, which only records which event occurred.
     */
    sealed class Event {
        val name = javaClass.simpleName

        data object OnLoginPageWillBeShown : Event()
        data object OnTopPageWillBeShown : Event()
        data object OnRegistrationPageWillBeShown : Event()
        data object OnCheckoutsPageWillBeShown : Event()
        data object OnSocialplusRegistrationPageWillBeShown : Event()
        data object OnFormSubmitted : Event()
        data object OnLineSdkWillBeRun : Event()
        data object OnLineAccessTokenTaken : Event()
        data object OnLinkedLineFailed : Event()
        data object OnLineAuthenticationCanceledOrInterrupted : Event()
        data object OnShopifyCustomerIDTaken : Event()
        data object OnShopifyCustomerIDTakenFailed : Event()
        data object OnCaptchaWillBeShown : Event()
        data object OnStampsAccessTokenTaken : Event()
        data object OnStampsAccessTokenTakenWithShopping : Event()
        data object OnStampsAccessTokenTakenFailed : Event()
        data object OnStampsAccessTokenTakenFailedWithShopping : Event()
        data object OnMultipassTokenTaken : Event()
        data object OnMultipassTokenFailed : Event()
        data object OnMultipassLoginSucceeded : Event()
        data object OnMultipassLoginSucceededWithShopping : Event()
        data object OnMultipassLoginFailed : Event()
        data object OnAccountPageShown : Event()

        data object OnLinkedLineWithoutStampsAccessToken : Event()
        data object OnLinkedLineWithStampsAccessToken : Event()
        data object OnSNSLoginPageWillBeShown : Event()
    }

    /**
     * Side effects carry no data and nothing in the builder executes them, so each one has to be
     * acted on wherever the onTransition callback handles the transition.
     */
    sealed class SideEffect {
        val name = javaClass.simpleName
        data object RunLineSdk : SideEffect()
        data object ObtainShopifyCustomerID : SideEffect()
        data object FetchMultipassToken : SideEffect()
        data object MultipassLogin : SideEffect()
        data object PromoteLogin : SideEffect()
        data object PromoteLoginByAnotherWay : SideEffect()
        data object Dismiss : SideEffect()
        data object RunRegistrationStateMachine : SideEffect()
        data object RunShoppingStateMachine : SideEffect()
        data object RunShoppingStateMachineAndLoadCheckoutsUrl : SideEffect()
        data object LoginStamps : SideEffect()
        data object LinkLineAccessTokenToStamps : SideEffect()
        data object Restart : SideEffect()
    }

    /**
     * Builder holds no state, so each build call creates an independent machine that starts at
     * Login and shares no current state with other machines.
     */
    class Builder {
        /**
         * ステートマシンを構築して返す。
         * @param _onTransition 状態遷移時のコールバック。
         * @return ステートマシン。
         */
        fun build(_onTransition: (StateMachine.Transition<State, Event, SideEffect>) -> Unit): StateMachine<State, Event, SideEffect> {
            // The callback is registered before the handlers and receives each transition,
            // including its from state, event, target state and side effect.
            return StateMachine.create<State, Event, SideEffect> {

                // ハンドラを設定する
                onTransition(_onTransition)

                // 初期状態。
                initialState(State.Login)

                // Login handles LINE and multipass events directly, not only via
                // LoginFormSubmitted, so those flows can start without a form submit; the targets
                // differ, e.g. a linked LINE account with a Stamps token ends in LoginCompletedWithSNS
                // here but LoginCompleted from LoginFormSubmitted.
                state<State.Login> {
                    // ログイン画面表示
                    on<Event.OnLoginPageWillBeShown> {
                        // Login stays in place and emits RunLineSdk each time the login page is
                        // shown, so repeated page loads start the SDK again.
                        transitionTo(State.Login, SideEffect.RunLineSdk)
                    }
                    // 認証済みでトップページ表示
                    on<Event.OnTopPageWillBeShown> {
                        // An already authenticated web session moves to LoggedInWeb without a side
                        // effect; from there, checkouts pages start the shopping flow.
                        transitionTo(State.LoggedInWeb)
                    }
                    // ログインボタン押下
                    on<Event.OnFormSubmitted> {
                        // A plain form submit only changes the state, and the LINE and multipass
                        // events that follow drive the side effects.
                        transitionTo(State.LoginFormSubmitted)
                    }
                    // LINE SDKログイン起動
                    on<Event.OnLineSdkWillBeRun> {
                        // Moving to LoginFormSubmitted while starting the SDK matters because a
                        // cancel or interruption is accepted only in that state, where it leads to
                        // LoginCancelled.
                        transitionTo(State.LoginFormSubmitted, SideEffect.RunLineSdk)
                    }
                    // LINEアクセストークン取得 → Shopify Customer ID 取得
                    on<Event.OnLineAccessTokenTaken> {
                        transitionTo(State.LoginFormSubmitted, SideEffect.ObtainShopifyCustomerID)
                    }
                    // LINE 連携失敗
                    on<Event.OnLinkedLineFailed> {
                        // Restart is emitted together with a move to LoginFormSubmitted, so a
                        // retried LINE flow continues under that state's handlers.
                        transitionTo(State.LoginFormSubmitted, SideEffect.Restart)
                    }
                    // LINE 連携済み（Stamps アクセストークンあり）
                    on<Event.OnLinkedLineWithStampsAccessToken> {
                        transitionTo(State.LoginCompletedWithSNS, SideEffect.Dismiss)
                    }
                    // LINE 連携済み（Stamps アクセストークンなし）
                    on<Event.OnLinkedLineWithoutStampsAccessToken> {
                        // This handler keeps Login as the state, unlike the other LINE outcomes,
                        // and the FetchMultipassToken result events are also handled in Login, so
                        // they still apply.
                        transitionTo(State.Login, SideEffect.FetchMultipassToken)
                    }
                    // マルチパストークン取得失敗
                    on<Event.OnMultipassTokenFailed> {
                        // A failed multipass token fetch still ends the flow as LoginCompleted,
                        // but with Dismiss instead of PromoteLogin.
                        transitionTo(State.LoginCompleted, SideEffect.Dismiss)
                    }
                    // マルチパストークン取得
                    on<Event.OnMultipassTokenTaken> {
                        // After MultipassLogin is emitted, the multipass success or failure
                        // events are handled by MultipassTokenObtained.
                        transitionTo(State.MultipassTokenObtained, SideEffect.MultipassLogin)
                    }
                    // マルチパスログイン失敗
                    on<Event.OnMultipassLoginFailed> {
                        // Login accepts the multipass login results directly as well as through
                        // MultipassTokenObtained, so a result that arrives without a preceding
                        // OnMultipassTokenTaken still completes the flow.
                        transitionTo(State.LoginCompleted, SideEffect.Dismiss)
                    }
                    // マルチパスログイン成功
                    on<Event.OnMultipassLoginSucceeded> {
                        // Plain success emits PromoteLogin and ends in LoginCompleted, while the
                        // shopping variant ends in LoginCompletedWithSNS with
                        // RunShoppingStateMachineAndLoadCheckoutsUrl.
                        transitionTo(State.LoginCompleted, SideEffect.PromoteLogin)
                    }
                    // マルチパスログイン成功、ShoppingStateMachine を開始する
                    on<Event.OnMultipassLoginSucceededWithShopping> {
                        // In LoginCompletedWithSNS, each later checkouts page emits
                        // RunShoppingStateMachine again, because that state loops back to itself
                        // on that event.
                        transitionTo(State.LoginCompletedWithSNS, SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl)
                    }
                }
                // This state repeats Login's LINE and multipass handlers and adds the cancel or
                // interrupt case, but it has no page-shown handlers, so OnLoginPageWillBeShown or
                // OnTopPageWillBeShown here leaves the state unchanged.
                state<State.LoginFormSubmitted> {
                    // LINE SDKログイン起動
                    on<Event.OnLineSdkWillBeRun> {
                        transitionTo(State.LoginFormSubmitted, SideEffect.RunLineSdk)
                    }
                    // LINEアクセストークン取得 → Shopify Customer ID 取得
                    on<Event.OnLineAccessTokenTaken> {
                        transitionTo(State.LoginFormSubmitted, SideEffect.ObtainShopifyCustomerID)
                    }
                    // LINE 認証のキャンセルまたは中断
                    on<Event.OnLineAuthenticationCanceledOrInterrupted> {
                        // After a cancel, LoginCancelled accepts only the checkouts page, which
                        // keeps it there, so within this machine the flow does not return to
                        // Login.
                        transitionTo(State.LoginCancelled, SideEffect.PromoteLoginByAnotherWay)
                    }
                    // LINE 連携失敗
                    on<Event.OnLinkedLineFailed> {
                        transitionTo(State.LoginFormSubmitted, SideEffect.Restart)
                    }
                    // LINE 連携済み（Stamps アクセストークンあり）
                    on<Event.OnLinkedLineWithStampsAccessToken> {
                        // With a Stamps access token the flow ends in LoginCompleted with Dismiss;
                        // without one it stays here for FetchMultipassToken, whose result events
                        // this state handles.
                        transitionTo(State.LoginCompleted, SideEffect.Dismiss)
                    }
                    // LINE 連携済み（Stamps アクセストークンなし）
                    on<Event.OnLinkedLineWithoutStampsAccessToken> {
                        transitionTo(State.LoginFormSubmitted, SideEffect.FetchMultipassToken)
                    }
                    // マルチパストークン取得失敗
                    on<Event.OnMultipassTokenFailed> {
                        transitionTo(State.LoginCompleted, SideEffect.Dismiss)
                    }
                    // マルチパストークン取得
                    on<Event.OnMultipassTokenTaken> {
                        // As from Login, the machine waits in MultipassTokenObtained for the
                        // result of MultipassLogin.
                        transitionTo(State.MultipassTokenObtained, SideEffect.MultipassLogin)
                    }
                    // マルチパスログイン失敗
                    on<Event.OnMultipassLoginFailed> {
                        transitionTo(State.LoginCompleted, SideEffect.Dismiss)
                    }
                    // マルチパスログイン成功
                    on<Event.OnMultipassLoginSucceeded> {
                        transitionTo(State.LoginCompleted, SideEffect.PromoteLogin)
                    }
                    // マルチパスログイン成功、ShoppingStateMachine を開始する
                    on<Event.OnMultipassLoginSucceededWithShopping> {
                        transitionTo(State.LoginCompletedWithSNS, SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl)
                    }
                }
                // MultipassTokenObtained waits for the result of MultipassLogin.
                state<State.MultipassTokenObtained> {
                    // マルチパスログイン失敗
                    on<Event.OnMultipassLoginFailed> {
                        // This state handles only the three login result events, so any other
                        // event, including a repeated OnMultipassTokenTaken, leaves the machine
                        // waiting.
                        transitionTo(State.LoginCompleted, SideEffect.Dismiss)
                    }
                    // マルチパスログイン成功
                    on<Event.OnMultipassLoginSucceeded> {
                        transitionTo(State.LoginCompleted, SideEffect.PromoteLogin)
                    }
                    // マルチパスログイン成功、ShoppingStateMachine を開始する
                    on<Event.OnMultipassLoginSucceededWithShopping> {
                        transitionTo(State.LoginCompletedWithSNS, SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl)
                    }
                }
                // LoginCompleted is reached through success (PromoteLogin) or failure (Dismiss). A
                // top page then moves on to LoggedInWeb, while a checkouts page keeps
                // LoginCompleted with no side effect, so the shopping flow is not started from
                // here.
                state<State.LoginCompleted> {
                    // ユーザーが最終的にトップページに遷移
                    on<Event.OnTopPageWillBeShown> {
                        transitionTo(State.LoggedInWeb)
                    }
                    // ユーザーが最終的にチェックアウトページに遷移
                    on<Event.OnCheckoutsPageWillBeShown> {
                        transitionTo(State.LoginCompleted)
                    }
                }
                // Only the checkouts page is handled here; each time it is shown,
                // RunShoppingStateMachine is emitted again while the state stays the same.
                state<State.LoginCompletedWithSNS> {
                    // ユーザーが最終的にチェックアウトページに遷移
                    on<Event.OnCheckoutsPageWillBeShown> {
                        // ShoppingStateMachine を実行する
                        transitionTo(State.LoginCompletedWithSNS, SideEffect.RunShoppingStateMachine)
                    }
                }
                // LoginCancelled accepts only the checkouts page and stays put without a side
                // effect; every other event leaves it unchanged too.
                state<State.LoginCancelled> {
                    on<Event.OnCheckoutsPageWillBeShown> {
                        transitionTo(State.LoginCancelled)
                    }
                }
                state<State.LoggedInWeb> {
                    // Two checkouts pages are needed to reach ShoppingStateMachineRunning. The
                    // first moves LoggedInWeb to ShoppingStateMachineWillBeRun and the second
                    // moves it on to ShoppingStateMachineRunning, each emitting
                    // RunShoppingStateMachine, so the side effect is emitted twice over those two
                    // page loads.
                    on<Event.OnCheckoutsPageWillBeShown> {
                        // ShoppingStateMachine を実行する
                        transitionTo(State.ShoppingStateMachineWillBeRun, SideEffect.RunShoppingStateMachine)
                    }
                    on<Event.OnLineSdkWillBeRun> {
                        // The LINE SDK can be started again without leaving LoggedInWeb, but the
                        // LINE result events are not handled in this state, so they leave it
                        // unchanged.
                        transitionTo(State.LoggedInWeb, SideEffect.RunLineSdk)
                    }
                }
                state<State.ShoppingStateMachineWillBeRun> {
                    on<Event.OnCheckoutsPageWillBeShown> {
                        transitionTo(State.ShoppingStateMachineRunning, SideEffect.RunShoppingStateMachine)
                    }
                }
                // The empty block registers the state with no handlers, so every event received
                // here leaves the machine in ShoppingStateMachineRunning.
                state<State.ShoppingStateMachineRunning> {
                }
                // SessionRefused accepts the multipass login results like MultipassTokenObtained,
                // plus top and checkouts pages. Both page events lead to LoggedInWeb, so a
                // checkouts page shown here starts shopping only when it is shown again from
                // LoggedInWeb.
                state<State.SessionRefused> {
                    // マルチパスログイン失敗
                    on<Event.OnMultipassLoginFailed> {
                        transitionTo(State.LoginCompleted, SideEffect.Dismiss)
                    }
                    // マルチパスログイン成功
                    on<Event.OnMultipassLoginSucceeded> {
                        transitionTo(State.LoginCompleted, SideEffect.PromoteLogin)
                    }
                    // マルチパスログイン成功、ShoppingStateMachine を開始する
                    on<Event.OnMultipassLoginSucceededWithShopping> {
                        transitionTo(State.LoginCompletedWithSNS, SideEffect.RunShoppingStateMachineAndLoadCheckoutsUrl)
                    }
                    // ユーザーが最終的にトップページに遷移
                    on<Event.OnTopPageWillBeShown> {
                        transitionTo(State.LoggedInWeb)
                    }
                    // ユーザーが最終的にチェックアウトページに遷移
                    on<Event.OnCheckoutsPageWillBeShown> {
                        transitionTo(State.LoggedInWeb)
                    }
                }
                // Like ShoppingStateMachineRunning, this state is registered with no handlers, so
                // any event leaves the machine in RegistrationStateMachineRunning.
                state<State.RegistrationStateMachineRunning> {
                }
            }
        }
    }
}
