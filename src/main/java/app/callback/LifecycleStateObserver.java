/*
 * Reacts to each lifecycle event from source by calling into the object in observer's field x,
 * choosing the call by the event's ordinal, then stores the event in previousState so the next
 * callback can compare against it. Ordinal 0 does work only when the stored previous event isn't
 * ON_STOP, and runs that work under a permissive StrictMode thread policy. Ordinal 5 does nothing,
 * and any ordinal above 5 throws IllegalStateException before the event is stored.
 */
package app.callback;

import android.os.Bundle;
import android.os.StrictMode;

public final class LifecycleStateObserver implements androidx.lifecycle.t_2 {
    public final J.s0_2 previousState;
    public final Y3.c_2 observer;

    public LifecycleStateObserver(J.s0_2 previousState, Y3.c_2 observer) {
        this.previousState = previousState;
        this.observer = observer;
    }

    @Override
    public final void i(androidx.lifecycle.v_2 source, androidx.lifecycle.p_2.a_2 event) {
        J.s0_2 mutableState = this.previousState;
        i7.Intrinsics.f(mutableState, "$previousState");
        Y3.c_2 owner = this.observer;
        i7.Intrinsics.f(owner, "$this_lifecycleObserver");
        event.d();
        int ordinal = event.ordinal();
        L3.a_2 firebaseCrashlytics = owner.x;
        switch (ordinal) {
            case 0:
                Object previousEvent = mutableState.getValue();
                androidx.lifecycle.p_2.a_2 stopEvent = androidx.lifecycle.p_2.a_2.ON_STOP;
                // If the stored previous event is ON_STOP, ordinal 0 skips this block, but the new
                // event is still stored at the end.
                if (previousEvent != stopEvent) {
                    Bundle bundle = new Bundle();
                    // The permissive policy is built from the current one, and the finally block
                    // restores the current one even if the calls throw.
                    StrictMode.ThreadPolicy oldRestrictions = StrictMode.getThreadPolicy();
                    StrictMode.ThreadPolicy newRestrictions = new StrictMode.ThreadPolicy.Builder(oldRestrictions).permitAll().build();
                    StrictMode.setThreadPolicy(newRestrictions);
                    try {
                        firebaseCrashlytics.getClass();
                        L3.f_2 createAction = new L3.f_2(firebaseCrashlytics, bundle);
                        firebaseCrashlytics.d(bundle, createAction);
                        // When field a is still null after d runs, the static b is called with the
                        // observer.
                        if (firebaseCrashlytics.a == null) {
                            L3.a_2.b(owner);
                        }
                    } finally {
                        StrictMode.setThreadPolicy(oldRestrictions);
                    }
                }
                break;
            case 1:
                firebaseCrashlytics.getClass();
                firebaseCrashlytics.d(null, new L3.i_2(firebaseCrashlytics));
                break;
            case 2:
                firebaseCrashlytics.getClass();
                firebaseCrashlytics.d(null, new L3.j_2(firebaseCrashlytics));
                break;
            case 3: {
                L3.c_2 delegate = firebaseCrashlytics.a;
                // With field a null, c is called with 5 instead; the ordinal 4 branch below
                // follows the same pattern with h and 4.
                if (delegate != null) {
                    delegate.m();
                    break;
                } else {
                    firebaseCrashlytics.c(5);
                    break;
                }
            }
            case 4: {
                L3.c_2 delegate = firebaseCrashlytics.a;
                if (delegate != null) {
                    delegate.h();
                    break;
                } else {
                    firebaseCrashlytics.c(4);
                    break;
                }
            }
            case 5:
                break;
            default:
                throw new IllegalStateException();
        }
        mutableState.setValue(event);
    }
}
