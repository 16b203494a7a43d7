/*
 * Declares a binding holder for a layout with one text view and one bindable nullable string, and
 * subclasses implement setText. The layout observes no fields, because the constructor passes a
 * local field count of 0.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextBinding extends ViewDataBinding {
    public static final int ZERO;

    @Bindable
    public String mText;

    @NonNull
    public final MaterialTextView textView;

    static {
        ZERO = 0;
    }

    public TextBinding(Object _bindingComponent, View _root, MaterialTextView textView) {
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }

    public abstract void setText(@Nullable String Text);
}
