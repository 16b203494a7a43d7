/*
 * Declares a binding holder for a single spacing view with two bindable float margins, top and
 * bottom. Because they are primitives, they start at 0 and cannot be null.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SpacingBinding extends ViewDataBinding {
    public static final int ZERO;

    @Bindable
    public float mTopMargin;

    @Bindable
    public float mBottomMargin;

    static {
        ZERO = 0;
    }

    public SpacingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTopMargin(float TopMargin);

    public abstract void setBottomMargin(float BottomMargin);
}
