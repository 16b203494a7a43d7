/*
 * Lifecycle observer whose kind selects what an event does. Kind 0 forwards each event to the
 * function currently held by a state delegate. Kind 1 stores the event's d() value on an
 * androidx.navigation.c_2 and pushes it into each entry of its collection g. Any other kind acts
 * only on ON_DESTROY, finding the navigation entry tied to the destroyed fragment and handing it
 * to b().b.
 */
package app.ui.compose;

import android.util.Log;

import androidx.fragment.app.Fragment;

import h7.Function1;
import i7.Intrinsics;

public final class NavigationLifecycleObserver implements androidx.lifecycle.t_2 {
    public final int kind;
    public final Object target;

    public NavigationLifecycleObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.t_2
    public final void i(androidx.lifecycle.v_2 owner, androidx.lifecycle.p_2.a_2 event) {
        switch (this.kind) {
            case 0:
                J.j1_2 currentLifecycleEvent$delegate = (J.j1_2) this.target;
                Intrinsics.f(currentLifecycleEvent$delegate, "$currentLifecycleEvent$delegate");
                ((Function1) currentLifecycleEvent$delegate.getValue()).invoke(event);
                return;
            case 1:
                androidx.navigation.c_2 this$0 = (androidx.navigation.c_2) this.target;
                Intrinsics.f(this$0, "this$0");
                // q_3 is always updated, but the entries are refreshed only when c_4 is non-null.
                this$0.q_3 = event.d();
                if (this$0.c_4 != null) {
                    for (androidx.navigation.b_2 entry : this$0.g) {
                        entry.getClass();
                        entry.W = event.d();
                        entry.f();
                    }
                    return;
                }
                return;
            default:
                androidx.navigation.n_2 this$02 = (androidx.navigation.fragment.a_2) this.target;
                Intrinsics.f(this$02, "this$0");
                if (event == androidx.lifecycle.p_2.a_2.ON_DESTROY) {
                    // Only ON_DESTROY is handled, and owner is assumed to be a Fragment.
                    Fragment fragment = (Fragment) owner;
                    Object obj = null;
                    // The last matching entry wins
                    for (Object next : (Iterable) this$02.b().f.y.getValue()) {
                        // An entry matches when its Y equals the fragment's r0.
                        if (Intrinsics.a(((androidx.navigation.b_2) next).Y, fragment.r0)) {
                            obj = next;
                        }
                    }
                    androidx.navigation.b_2 entry = (androidx.navigation.b_2) obj;
                    if (entry != null) {
                        // Level 2 is Log.VERBOSE; the check uses the FragmentManager tag while the
                        // message is written under FragmentNavigator.
                        if (Log.isLoggable("FragmentManager", 2)) {
                            Log.v("FragmentNavigator", "Marking transition complete for entry " + entry + " due to fragment " + owner + " lifecycle reaching DESTROYED");
                        }
                        // An entry is handed on only when one matched; otherwise the event is
                        // ignored.
                        this$02.b().b(entry);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
