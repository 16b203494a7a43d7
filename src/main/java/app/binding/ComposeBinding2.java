/*
 * Base data binding whose only view is a ComposeView; it declares no bound variables and zero
 * observed local fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeBinding2 extends ViewDataBinding {

    @NonNull
    public final ComposeView composeView;

    public ComposeBinding2(Object _bindingComponent, View root, ComposeView composeView) {
        super(_bindingComponent, root, 0);
        this.composeView = composeView;
    }
}
