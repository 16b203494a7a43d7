/*
 * Binds one category to a button: the category title becomes the button text, and a click posts
 * the category link through the home view model. Each setter records which variable changed as a
 * bit in mDirtyFlags and requests a rebind. executeBindings takes and clears those bits under the
 * lock and updates only the views that depend on them. A single ClickDispatcher routes button
 * clicks back to onClick.
 */
package app.binding;

import adapters.TextBinder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import callback.ClickDispatcher;
import app.home.HomeViewModel;
import app.stamps.OneShotEvent;
import adapters.TextBinder;
import sc.stamp.briralix.data.shopify.EcCategory;

public final class CategoryBindingImpl extends CategoryBinding implements ClickDispatcher.ClickCallback {

    /**
     * The bits are 0x1 for a category change, 0x2 for an actions change and 0x4 for a full rebind.
     * The constructor's invalidateAll replaces the initial -1 with 0x4.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final MaterialButton button;

    public final ClickDispatcher clickHandler;

    public CategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No local fields are observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // mapBindings returns two views: index 0 is the root ConstraintLayout and index 1 is the
        // button.
        final Object[] bindings =
                mapBindings(bindingComponent, root, 2, null, null);

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.button = (MaterialButton) bindings[1];
        this.button.setTag(null);
        setRootTag(root);

        // Id 1 comes back as sourceId, and onClick ignores it because the button is the only click
        // source.
        clickHandler = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public final void setActions(@Nullable HomeViewModel Actions) {
        this.mActions = Actions;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // The variables are read at click time. If actions is set but no category is bound, the
        // null check throws NullPointerException. With no actions, the click does nothing.
        EcCategory category = mCategory;
        HomeViewModel actions = mActions;

        if (actions != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(category, "ecCategory");
            actions.getShopifyLink().setValue(new OneShotEvent<>(category.getLink()));
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EcCategory category = mCategory;

        String categoryTitle = null;
        // Example: setCategory after the first bind leaves 0x1, so only the title is recomputed
        // and set. The listener is attached only on a full rebind (0x4). A change to actions alone
        // (0x2) updates no view, because actions is read only in onClick.
        if ((dirtyFlags & 0x5L) != 0) {

            categoryTitle = (category != null) ? category.getTitle() : null;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextBinder.setText(this.button, categoryTitle);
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
                mDirtyFlags = 0x4L;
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
    public final void setCategory(@Nullable EcCategory Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (sc.stamp.briralix.BR.actions == variableId) {
            setActions((HomeViewModel) variable);
        } else if (sc.stamp.briralix.BR.category == variableId) {
            setCategory((EcCategory) variable);
        } else {
            return false;
        }
        return true;
    }
}
