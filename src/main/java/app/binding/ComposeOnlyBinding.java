package app.binding;

import android.view.View;

/**
 * A binding with nothing to bind: executeBindings only clears the pending flag that invalidateAll
 * sets.
 */
public final class ComposeOnlyBinding extends SimpleBinding {

    public long dirtyFlags;

    public ComposeOnlyBinding(Object _bindingComponent, View root, int localFieldCount) {
        super(_bindingComponent, root, localFieldCount);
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
        synchronized (this) { dirtyFlags = 1L; }
        requestRebind();
    }

    @Override
    public final boolean s0(int localFieldId, int fieldId, Object object) { return false; }
}
