/*
 * Plain view binding for a frame that hosts a ComposeView, with the frame as the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeFrameBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ComposeView composeView;

    public ComposeFrameBinding(FrameLayout root, ComposeView composeView) {
        this.root = root;
        this.composeView = composeView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ComposeFrameBinding bind(@NonNull View rootView) {
        // Requires the root view to be a FrameLayout, otherwise the cast throws; the ComposeView
        // is found beneath it by its id.
        return new ComposeFrameBinding((FrameLayout) rootView, rootView.findViewById(sc.stamp.briralix.R.id.composeView));
    }
}
