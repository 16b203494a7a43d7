/*
 * Applies two float margins, given in dp, to one view. Each setter stores its value, sets a dirty
 * bit and requests a rebind. executeBindings converts the dirty margins to pixels and writes them
 * into the view's existing margin layout params. The bits are 0x1 top, 0x2 bottom and 0x4 full
 * rebind, so after construction both margins are written once.
 */
package app.binding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class SpacingBindingImpl extends SpacingBinding {

    public long mDirtyFlags = -1L;

    public final View view;

    public SpacingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 1, null, null);
        // The root itself is the only bound view, at index 0.
        this.view = (View) bindings[0];
        this.view.setTag(null);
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
        float topMargin = mTopMargin;
        float bottomMargin = mBottomMargin;
        // 0x5 means a top change or a full rebind; the bottom margin uses 0x6 below.
        long topMarginDirty = 0x5L & dirtyFlags;
        ViewGroup.MarginLayoutParams topParams = null;

        // margins are given in dp and converted to pixels
        if ((dirtyFlags & 0x6L) != 0) {
            View view = this.view;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "view");
            Context context = view.getContext();
            if (context != null) {
                ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
                ViewGroup.MarginLayoutParams bottomParams;
                // Only MarginLayoutParams carry margins, so any other params type, or no params
                // yet, leaves the margin untouched.
                if (viewLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                    bottomParams = (ViewGroup.MarginLayoutParams) viewLayoutParams;
                } else {
                    bottomParams = null;
                }
                if (bottomParams != null) {
                    // To convert dp to pixels, the value is multiplied by the display density and
                    // rounded to the nearest int. Example: 8 dp at density 2.75 is 22.0, giving 22
                    // px, and 3 dp gives 8.25, giving 8 px.
                    bottomParams.bottomMargin = kotlin.math.MathKt.roundToInt(bottomMargin * context.getResources().getDisplayMetrics().density);
                }
            }
        }
        if (topMarginDirty != 0) {
            View view = this.view;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "view");
            Context context = view.getContext();
            if (context != null) {
                ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
                if (viewLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                    topParams = (ViewGroup.MarginLayoutParams) viewLayoutParams;
                }
                if (topParams != null) {
                    // The top margin uses the same conversion. Both branches change the existing
                    // params object in place rather than assigning new params to the view.
                    topParams.topMargin = kotlin.math.MathKt.roundToInt(topMargin * context.getResources().getDisplayMetrics().density);
                }
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This makes both margin masks match on the next pass.
                mDirtyFlags = 4L;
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
    public final void setTopMargin(float TopMargin) {
        this.mTopMargin = TopMargin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void setBottomMargin(float BottomMargin) {
        this.mBottomMargin = BottomMargin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (sc.stamp.briralix.BR.topMargin == variableId) {
            // The variable is cast to Float and unboxed into the primitive setter.
            setTopMargin((Float) variable);
        } else if (sc.stamp.briralix.BR.bottomMargin == variableId) {
            setBottomMargin((Float) variable);
        } else {
            return false;
        }
        return true;
    }
}
