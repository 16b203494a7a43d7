/*
 * Binds a home model to a clickable image card: the model's attributes give the image URL, the
 * scale variable is applied as the card elevation, and a click opens the model's link through the
 * handler view model. Setters mark one bit in mDirtyFlags and request a rebind. executeBindings
 * takes and clears the bits under the lock and refreshes only the matching views.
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

public final class ImageCardBindingImpl extends BaseHomeFloatBinding implements ClickDispatcher.ClickCallback {

    /**
     * This is the click source with id 1; onClick ignores the id because the card is its only
     * source.
     */
    public final ClickDispatcher mCallback1;

    /**
     * The bits are 0x1 scale, 0x2 model, 0x4 handler and 0x8 full rebind. The constructor's
     * invalidateAll overwrites -1 with 0x8.
     */
    public long mDirtyFlags = -1L;

    public ImageCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ImageCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root card and index 1 is the image.
        super(bindingComponent, root, (MaterialCardView) bindings[0], (ImageView) bindings[1]);
        this.card.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Float elevation = mScale;
        HomeModel itemModel = mModel;
        OriginalHome itemDataAttributes = null;
        float viewModelM = 0f;
        String itemDataAttributesImageUrl = null;

        // A scale change (0x1) or a full rebind recomputes the elevation, with null read as 0f.
        // Example: setScale(2f) leaves 0x1, so only setCardElevation(2f) runs on the next pass.
        if ((dirtyFlags & 0x9L) != 0) {
            viewModelM = (elevation != null) ? elevation : 0f;
        }
        // A model change (0x2) or a full rebind reloads the image. A null model or null attributes
        // pass a null URL to loadImage.
        if ((dirtyFlags & 0xaL) != 0) {

            // read itemModel.attributes
            itemDataAttributes = (itemModel != null) ? itemModel.getAttributes() : null;

            if (itemDataAttributes != null) {
                // read itemModel.attributes.imageUrl
                itemDataAttributesImageUrl = itemDataAttributes.getImageUrl();
            }
        }
        // Only a full rebind attaches the listener, so setHandler never needs to re-register it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.card.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.card.setCardElevation(viewModelM);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ImageUtilsKt.loadImage(this.image, itemDataAttributesImageUrl);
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
        synchronized (this) {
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
    public final void setScale(@Nullable Float Scale) {
        this.mScale = Scale;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void setModel(@Nullable HomeModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void setHandler(@Nullable HomeViewModel Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // The 0x4 bit schedules a rebind, but executeBindings tests no mask containing it. The
            // handler is read only when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        HomeModel model = mModel;
        HomeViewModel handler = mHandler;

        // Nothing happens when either the handler or the model is unset.
        if (handler != null && model != null) {
            handler.openLink(model.getLink());
        }
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (sc.stamp.briralix.BR.scale == variableId) {
            setScale((Float) variable);
        } else if (sc.stamp.briralix.BR.model == variableId) {
            setModel((HomeModel) variable);
        } else if (sc.stamp.briralix.BR.handler == variableId) {
            setHandler((HomeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
