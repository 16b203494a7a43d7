/*
 * Data binding for a FrameLayout root holding one ComposeView, with no variables to bind. Every
 * pass only clears the pending flag, so a rebind changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import sc.stamp.briralix.R;

public final class ComposeViewBinding extends ComposeBinding2 {

    /**
     * Places the ComposeView at slot 1 of the bindings array; slot 0 is the root frame.
     */
    public static final SparseIntArray viewIndices;
    public long dirtyFlags;

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.composeView, 1);
    }


    public ComposeViewBinding(Object _bindingComponent, View root, ComposeView composeView) {
        super(_bindingComponent, root, composeView);
    }

    public ComposeViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIndices));
    }

    private ComposeViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must hold a ComposeView and slot 0 a FrameLayout, or the casts throw.
        this(bindingComponent, root, (androidx.compose.ui.platform.ComposeView) bindings[1]);
        dirtyFlags = -1L;
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) { return dirtyFlags != 0; }
    }

    @Override
    public final void invalidateAll() {
        // This is the only flag used; setting it makes hasPendingBindings return true until
        // executeBindings clears it.
        synchronized (this) { dirtyFlags = 1L; }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables exist here, so every id is rejected.
        return false;
    }
}
