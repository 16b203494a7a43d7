package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import app.binding.base.RootProvider;

/**
 * Plain holder pairing a FrameLayout root with a ComposeView. getRoot returns the frame, not the
 * ComposeView.
 */
public final class ComposeFrameBinding implements RootProvider {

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
}
