/*
 * Concrete shop map item binding. setFlag and setShopModel store their value, set dirty bit 1 or 2
 * and request a rebind. executeBindings copies and clears the bits under the lock. Mask 5, meaning
 * flag or full rebind, sets the distance view's visibility. Mask 6, meaning shop model or full
 * rebind, fills distance, name and picture from the shop attributes. No click handling is
 * attached.
 */
package app.binding;

import adapters.TextBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.support.ImageUtilsKt;
import sc.stamp.briralix.data.Shop;
import sc.stamp.briralix.model.ShopModel;

public final class ShopCardBindingImpl extends ShopCardBinding {
    // Bit 1: flag changed, bit 2: shop model changed, bit 4: full rebind requested
    public long dirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public ShopCardBindingImpl(Object obj, View view, MaterialCardView materialCardView, TextView textView, ImageView imageView, TextView textView2) {
        // This path neither maps tags nor calls invalidateAll, so dirtyFlags keeps its default 0
        // and nothing is pending until a setter or invalidateAll runs.
        super(obj, view, materialCardView, textView, imageView, textView2);
    }

    public ShopCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four tagged views in slot order card, image, name, distance; the distance view at slot 3
        // is passed second to match the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ShopCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (MaterialCardView) bindings[0], (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        // All bits set until invalidateAll narrows them to bit 4.
        dirtyFlags = -1L;
        this.cardView.setTag(null);
        this.distanceView.setTag(null);
        this.imageView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        int visibility;
        String name;
        String pictureUrl;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean flag = this.mFlag;
        ShopModel shopModel = this.mShopModel;
        String displayDistance = null;
        if ((dirty & 5) != 0) {
            // safeUnbox turns a null flag into false, so an unset flag hides the distance.
            boolean shown = ViewDataBinding.safeUnbox(flag);
            if ((dirty & 5) != 0) {
                if (shown) {
                    dirty |= 16;
                } else {
                    dirty |= 8;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE: a true flag shows the distance, while false
            // or null removes it from the layout.
            visibility = shown ? 0 : 8;
        } else {
            visibility = 0;
        }
        // Example: calling only setShopModel gives dirty 2; 2 & 6 is nonzero, so texts and image
        // are rebound, but 2 & 5 is zero, so the visibility stays as it was.
        if ((dirty & 6) != 0) {
            Shop attributes = shopModel != null ? shopModel.getAttributes() : null;
            displayDistance = attributes != null ? attributes.getDisplayDistance() : null;
            name = attributes != null ? attributes.getName() : null;
            pictureUrl = attributes != null ? attributes.getPictureUrl() : null;
        } else {
            name = null;
            pictureUrl = null;
        }
        if ((dirty & 6) != 0) {
            TextBinder.setText(this.distanceView, displayDistance);
            ImageUtilsKt.loadImage(this.imageView, pictureUrl);
            TextBinder.setText(this.nameView, name);
        }
        if ((dirty & 5) != 0) {
            this.distanceView.setVisibility(visibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in both masks 5 and 6, so a full rebind updates the texts, the image and
            // the visibility.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // app.binding.ShopCardBinding
    public final void setFlag(Boolean bool) {
        this.mFlag = bool;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override // app.binding.ShopCardBinding
    public final void setShopModel(ShopModel shopModel) {
        this.mShopModel = shopModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (sc.stamp.briralix.BR.flag == variableId) {
            setFlag((Boolean) variable);
        } else if (sc.stamp.briralix.BR.shopModel == variableId) {
            setShopModel((ShopModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
