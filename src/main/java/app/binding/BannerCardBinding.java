/*
 * Binds a shop-branch banner card. Each setter stores its value, sets one dirty bit and schedules
 * a rebind, and executeBindings later applies only the parts whose bits are set. Bit 1 is the
 * banner, bit 2 the scale, bit 4 the view model and bit 8 a full refresh set by invalidateAll. The
 * banner's image URL goes to the image loader, the scale becomes the card elevation, and a tap on
 * the card publishes a scroll-to-top event on the view model.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.card.MaterialCardView;

import callback.ClickDispatcher;
import app.home.HomeViewModel;
import app.stamps.OneShotEvent;
import app.support.ImageUtilsKt;
import kotlin.Unit;
import sc.stamp.briralix.data.OriginalHomeMeta;

public final class BannerCardBinding extends BannerCardBaseBinding implements ClickDispatcher.ClickCallback {

    /**
     * Holds the pending-change bits. Setters OR into it and executeBindings reads and clears it
     * under the same instance lock, so a bit set by a setter is either seen by the current pass or
     * left for the next one.
     */
    public long dirtyFlags;

    public final ClickDispatcher clickListener;


    public BannerCardBinding(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped from the layout: slot 0 is the card and slot 1 is the banner image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private BannerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialCardView) bindings[0], (ImageView) bindings[1]);
        this.dirtyFlags = -1L;
        this.card.setTag(null);
        this.bannerImage.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickDispatcher(this, 1);
        // Sets the flags to 8, replacing the -1 set above, so the first pass attaches the click
        // listener and applies both the banner and the scale.
        invalidateAll();
    }

    @Override
    public final void setBanner(@Nullable OriginalHomeMeta.ShopBranchBanner banner) {
        this.banner = banner;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setScale(@Nullable Float scale) {
        this.scale = scale;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // Copies the field once so the null check and the use see the same object; with no view
        // model set, the tap does nothing.
        HomeViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            MutableLiveData<OneShotEvent<Unit>> clicks = viewModel.getScrollTopEvent();
            clicks.setValue(new OneShotEvent<>(Unit.INSTANCE));
        }
    }

    @Override
    public final void executeBindings() {
        long _dirtyFlags;
        synchronized (this) {
            _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        OriginalHomeMeta.ShopBranchBanner banner = this.banner;
        Float scale = this.scale;
        String imageUrl = null;
        // Both masks include bit 8, so a full refresh (flags 8) also redoes the banner and the
        // scale. For example, flags 2 give bannerDirty 0 and scaleDirty 2, so only the elevation
        // changes.
        long bannerDirty = _dirtyFlags & 9L;
        long scaleDirty = _dirtyFlags & 10L;
        float elevation = 0f;

        if (bannerDirty != 0 && banner != null) {
            imageUrl = banner.getImageUrl();
        }
        if (scaleDirty != 0) {
            if (scale != null) {
                // A null scale leaves elevation at 0, so clearing the scale flattens the card.
                elevation = scale;
            }
        }
        if ((_dirtyFlags & 8L) != 0) {
            // Done only on a full refresh because the listener object stays the same for the life
            // of this binding.
            this.card.setOnClickListener(this.clickListener);
        }
        if (scaleDirty != 0) {
            this.card.setCardElevation(elevation);
        }
        if (bannerDirty != 0) {
            // Runs even when banner is null, in which case the loader receives a null URL.
            ImageUtilsKt.loadImage(this.bannerImage, imageUrl);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) { dirtyFlags = 8L; }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    /**
     * Returns true only for the banner, scale and view model ids; any other id returns false
     * without changing anything.
     */
    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (sc.stamp.briralix.BR.banner == variableId) {
            setBanner((OriginalHomeMeta.ShopBranchBanner) variable);
        } else if (sc.stamp.briralix.BR.scale == variableId) {
            setScale((Float) variable);
        } else if (sc.stamp.briralix.BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
