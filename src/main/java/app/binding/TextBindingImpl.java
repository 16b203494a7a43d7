/*
 * Puts one string into one text view. setText stores it, sets bit 0x1 and requests a rebind.
 * executeBindings passes it to TextBinder.setText whenever bit 0x1 or the full-rebind bit 0x2 is
 * set.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;

import adapters.TextBinder;

public final class TextBindingImpl extends TextBinding {

    public long mDirtyFlags;

    public TextBindingImpl(Object bindingComponent, View root, MaterialTextView textView) {
        super(bindingComponent, root, textView);
    }

    public TextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are two slots: index 0 is the root FrameLayout and index 1 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private TextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (com.google.android.material.textview.MaterialTextView) bindings[1]);
        // This is replaced at once by invalidateAll's 0x2, so the first pass writes the current
        // text, or null if setText has not run.
        mDirtyFlags = -1L;
        this.textView.setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = mText;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null string is passed through to TextBinder unchanged.
            TextBinder.setText(this.textView, text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(
            int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is rejected, including the text one, so text must be supplied through
        // setText and not through setVariable.
        return false;
    }
}
