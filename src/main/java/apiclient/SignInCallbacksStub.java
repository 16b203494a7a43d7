/*
 * Binder stub for sign-in callbacks that also acts as the connection callback and failure listener
 * for a client. Connection events go to signInHelper and failures go to callbacks. Both are public
 * fields that must be set before those events arrive, or a NullPointerException follows. Context,
 * handler, settings and scopes are fixed at construction.
 */
package apiclient;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import clientbase.ClientConfig;
import signin.SignInHelper;
import signin.SignInProvider;
import signin.SignInProviders;
import signinbinder.SignInCallbacksBinder;

public final class SignInCallbacksStub extends SignInCallbacksBinder implements com.google.android.gms.common.api.c_2.a_2, com.google.android.gms.common.api.c_2.b_2 {
    public SignInHelper signInHelper;
    public SignInClientImpl callbacks;

    public final Context context;
    public final Handler handler;
    public final ClientConfig clientSettings;

    public final Set<Scope> scopes;

    public final SignInProvider logger;
    public static final SignInProvider DEFAULT_LOGGER = SignInProviders.DEFAULT;

    public SignInCallbacksStub(Context context_, Handler handler_, ClientConfig clientSettings_) {
        // Attaching this object under the sign-in callbacks descriptor makes queryLocalInterface
        // for that descriptor return this object.
        this.attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
        this.context = context_;
        this.handler = handler_;
        this.clientSettings = clientSettings_;
        // scopes is the settings' own set object, read once here.
        this.scopes = clientSettings_.scopes;
        this.logger = DEFAULT_LOGGER;
    }

    @Override
    public final void onConnectionSuspended(int i) {
        this.signInHelper.handleSuspension();
    }

    @Override
    public final void onConnected() {
        this.signInHelper.startSignIn(this);
    }

    @Override
    public final void w(ConnectionResult connectionResult) {
        // The cast assumes callbacks is a LegalTextRecomposer; any other SignInClientImpl throws
        // ClassCastException here.
        LegalTextRecomposer failureHandler = (LegalTextRecomposer) this.callbacks;
        failureHandler.reportFailure(connectionResult);
    }
}
