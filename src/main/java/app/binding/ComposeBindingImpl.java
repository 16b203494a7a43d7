/*
 * Implements the ComposeView holder with nothing to bind: executeBindings only clears the dirty
 * flags, and setVariable rejects every variable id. The constructors chain from mapBindings to the
 * public three-argument constructor. They then clear the root tag and mark the binding for one
 * initial pass.
 */
package app.binding;

import sc.stamp.briralix.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

public final class ComposeBindingImpl extends ComposeBinding {

    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ComposeView has an id but no binding expression, so this entry tells mapBindings to
        // place it at index 1.
        sViewsWithIds.put(R.id.compose_view, 1);
    }

    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(
            int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    public ComposeBindingImpl(Object bindingComponent, View root, ComposeView composeView) {
        super(bindingComponent, root, composeView);
    }

    public ComposeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are two slots: index 0 is the root FrameLayout and index 1 is the ComposeView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ComposeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (androidx.compose.ui.platform.ComposeView) bindings[1]);
        mDirtyFlags = -1L;
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // This sets the flags to 0x1, so hasPendingBindings stays true until the first
        // executeBindings clears them.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
