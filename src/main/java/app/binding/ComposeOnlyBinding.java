/*
 * Data binding for a layout with no variables: executeBindings only clears the dirty flag,
 * setVariable rejects every id, and onFieldChange reports no change.
 */
package app.binding;

import android.view.View;

public final class ComposeOnlyBinding extends SimpleBinding {

    public long dirtyFlags;

    public ComposeOnlyBinding(Object _bindingComponent, View root, int localFieldCount) {
        super(_bindingComponent, root, localFieldCount);
    }

    public ComposeOnlyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps only one slot, the root view, whose tag is cleared below before setRootTag marks
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ComposeOnlyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed local fields, so no observable is ever registered for this binding.
        this(bindingComponent, root, 0);
        dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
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
        // Bit 1 is the only flag, so hasPendingBindings returns true from each invalidation until
        // the next pass clears it.
        synchronized (this) { dirtyFlags = 1L; }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
