/*
 * Pairs a FrameLayout root with the ComposeView inside it and returns the frame as the root. The
 * caller supplies both views, since no lookup by id is done here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import app.binding.base.RootProvider;

public final class ComposeContainerBinding implements RootProvider {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ComposeView composeView;

    public ComposeContainerBinding(FrameLayout root, ComposeView composeView) {
        this.root = root;
        this.composeView = composeView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
