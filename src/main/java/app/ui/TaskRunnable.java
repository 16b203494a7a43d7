/*
 * Runs one of two deferred tasks chosen by kind. Kind 0 drains a FocusController's queue of focus
 * actions into at most one clear and one show-or-hide call on its input method controller. Any
 * other kind advances an androidx.lifecycle.F_2 through pause and then stop. The type expected of
 * target depends on kind, and a mismatch fails the cast.
 */
package app.ui;

import i7.Intrinsics;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                FocusController this$0 = (FocusController) this.target;
                Intrinsics.f(this$0, "this$0");
                this$0.pendingRunnable = null;
                // Without focus, the queued actions are only passed to h() and no keyboard call is
                // made.
                if (!this$0.view.isFocused()) {
                    this$0.keyboardState.h();
                    return;
                }
                K.e_2 keyboardState = this$0.keyboardState;
                i7.x_2 refHolder = new i7.x_2();
                i7.x_2 refHolder2 = new i7.x_2();
                // Actions are read in queue order and later ones overwrite earlier results.
                // Ordinal 0 sets both flags true and ordinal 1 sets both false. Ordinals 2 and 3
                // set only the show flag, to whether the action is ShowKeyboard, and only while
                // the first flag is not FALSE. For example, an ordinal-1 action followed by
                // ShowKeyboard leaves the keyboard hidden and cleared.
                int i = keyboardState.V;
                if (i > 0) {
                    Object obj = keyboardState.x;
                    int i2 = 0;
                    do {
                        Object obj2 = ((Object[]) obj)[i2];
                        int ordinal = ((FocusController.FocusAction) obj2).ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if ((ordinal == 2 || ordinal == 3) && !Intrinsics.a(refHolder.x, Boolean.FALSE)) {
                                    refHolder2.x = Boolean.valueOf(obj2 == FocusController.FocusAction.ShowKeyboard);
                                }
                            } else {
                                refHolder2.x = Boolean.FALSE;
                                refHolder.x = Boolean.FALSE;
                            }
                        } else {
                            refHolder2.x = Boolean.TRUE;
                            refHolder.x = Boolean.TRUE;
                        }
                        i2++;
                    } while (i2 < i);
                }
                keyboardState.h();
                // When the first flag is TRUE, clear runs before show or hide; when it is FALSE,
                // clear runs after. A null show flag skips both.
                if (Intrinsics.a(refHolder.x, Boolean.TRUE)) {
                    this$0.inputMethodController.clear();
                }
                Boolean bool = (Boolean) refHolder2.x;
                if (bool != null) {
                    if (bool.booleanValue()) {
                        this$0.inputMethodController.show();
                    } else {
                        this$0.inputMethodController.hide();
                    }
                }
                if (Intrinsics.a(refHolder.x, Boolean.FALSE)) {
                    this$0.inputMethodController.clear();
                    return;
                }
                return;
            default:
                androidx.lifecycle.F_2 this$02 = (androidx.lifecycle.F_2) this.target;
                Intrinsics.f(this$02, "this$0");
                int i3 = this$02.y;
                androidx.lifecycle.w_2 w_2Var2 = this$02.Y;
                // ON_PAUSE is sent only when y is 0, and it sets V. ON_STOP then needs x to be 0
                // and V to be set, so with y and x both 0 one run sends ON_PAUSE and then ON_STOP.
                if (i3 == 0) {
                    this$02.V = true;
                    w_2Var2.f(androidx.lifecycle.p_2.a_2.ON_PAUSE);
                }
                if (this$02.x != 0 || !this$02.V) {
                    return;
                }
                w_2Var2.f(androidx.lifecycle.p_2.a_2.ON_STOP);
                this$02.W = true;
                return;
        }
    }
}
