/*
 * Declares a binding holder for a layout whose only referenced view is a ComposeView. It has no
 * bindable variables and observes no fields, so it only exposes that view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeBinding extends ViewDataBinding {
    public static final int ZERO;

    @NonNull
    public final ComposeView composeView;

    static {
        ZERO = 0;
    }

    public ComposeBinding(Object _bindingComponent, View _root, ComposeView composeView) {
        super(_bindingComponent, _root, 0);
        this.composeView = composeView;
    }
}
