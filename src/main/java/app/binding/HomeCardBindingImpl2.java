/*
 * Binds a home model to a clickable card: the model's attributes supply the image URL, the
 * elevation variable sets the card elevation, and a click opens the model's link through the home
 * view model. Each setter sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * snapshots and clears the bits, then refreshes only the views tied to them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import callback.ClickDispatcher;
import app.home.HomeViewModel;
import app.support.ImageUtilsKt;
import sc.stamp.briralix.data.OriginalHome;
import sc.stamp.briralix.model.HomeModel;

public final class HomeCardBindingImpl2 extends HomeCardBinding3 implements ClickDispatcher.ClickCallback {

    /**
     * The bits are 0x1 elevation, 0x2 model, 0x4 actions and 0x8 full rebind. The constructor's
     * invalidateAll replaces -1 with 0x8.
     */
    public long mDirtyFlags = -1L;

    public final ClickDispatcher clickHandler;

    public HomeCardBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private HomeCardBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings yields the card as the root at index 0 and the image at index 1.
        super(bindingComponent, root, (MaterialCardView) bindings[0], (ImageView) bindings[1]);
        this.card.setTag(null);
        this.image.setTag(null);
        setRootTag(root);

        clickHandler = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Float elevation = mElevation;
        HomeModel model = mModel;

        float viewModelM = 0f;
        // 0x9 means an elevation change or a full rebind, and a null elevation becomes 0f.
        // Example: setElevation(4f) after the first bind leaves 0x1, so only setCardElevation(4f)
        // runs.
        if ((dirtyFlags & 0x9L) != 0) {
            viewModelM = (elevation != null) ? elevation : 0f;
        }

        String attributesImageUrl = null;
        // The URL stays null when the model or its attributes are null, and loadImage then
        // receives null.
        if ((dirtyFlags & 0xaL) != 0) {

            OriginalHome attributes = (model != null) ? model.getAttributes() : null;

            if (attributes != null) {
                attributesImageUrl = attributes.getImageUrl();
            }
        }
        // The click listener is attached only on a full rebind, and later variable changes never
        // touch it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.card.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.card.setCardElevation(viewModelM);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ImageUtilsKt.loadImage(this.image, attributesImageUrl);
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
                mDirtyFlags = 0x8L;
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
    public final void setElevation(@Nullable Float Elevation) {
        this.mElevation = Elevation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void setModel(@Nullable HomeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void setActions(@Nullable HomeViewModel Actions) {
        this.mActions = Actions;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Changing actions triggers a rebind, but no binding step tests the 0x4 bit, because
        // actions is read only in onClick.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        HomeModel model = mModel;
        HomeViewModel actions = mActions;

        // Clicks are ignored when there are no actions or no model.
        if (actions != null && model != null) {
            actions.openLink(model.getLink());
        }
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returning false for an unknown id tells the caller that the variable is not part of this
        // layout.
        if (sc.stamp.briralix.BR.elevation == variableId) {
            setElevation((Float) variable);
        } else if (sc.stamp.briralix.BR.model == variableId) {
            setModel((HomeModel) variable);
        } else if (sc.stamp.briralix.BR.actions == variableId) {
            setActions((HomeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
