/*
 * Binds one product to an item row: the title, a price line and a transformed image come from the
 * product, and a click on the container posts the product link through the home view model.
 * Setters set bit 0x1 for the product or 0x2 for actions and request a rebind; invalidateAll sets
 * 0x4. executeBindings takes and clears the bits under the lock and refreshes only the views those
 * bits cover.
 */
package app.binding;

import adapters.TextBinder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

import callback.ClickDispatcher;
import app.home.HomeViewModel;
import app.stamps.OneShotEvent;
import app.support.ImageUtilsKt;
import sc.stamp.briralix.data.shopify.EcProduct;

public final class ProductBindingImpl extends ProductBinding implements ClickDispatcher.ClickCallback {

    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final MaterialTextView priceView;
    public final ClickDispatcher clickHandler;

    public ProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: index 0 is the root container, index 1 the image, index 2 the
        // title and index 3 the price view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (MaterialTextView) bindings[2]);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.priceView = (MaterialTextView) bindings[3];
        this.priceView.setTag(null);
        this.image.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);

        // This is source id 1 for the container; onClick does not look at the id.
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
        // Values are read when the click happens, not taken from the last bind.
        EcProduct product = mProduct;
        HomeViewModel actions = mActions;

        // With actions set and no product, the null check throws NullPointerException; with no
        // actions, the click is dropped. The link is wrapped in a OneShotEvent before being set as
        // the value of the view model's link holder.
        if (actions != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(product, "ecProduct");
            actions.getShopifyLink().setValue(new OneShotEvent<>(product.getLink()));
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EcProduct product = mProduct;

        String titleViewConcatStringsConcatStringsNewStringBuilderConcatStringsProductGetMinPriceAsString = null;
        String productTitle = null;
        String productImageUrl = null;
        String productPriceDisplaySuffix = null;
        String productMinPriceAsString = null;
        // Only a product change or a full rebind recomputes the texts and image; setActions alone
        // (0x2) changes no view.
        if ((dirtyFlags & 0x5L) != 0) {


            // A null product leaves all four values null.
            if (product != null) {
                // read product.title
                productTitle = product.getTitle();
                // read product.imageUrl
                productImageUrl = product.getImageUrl();
                // read product.priceDisplaySuffix
                productPriceDisplaySuffix = product.getPriceDisplaySuffix();
                // read product.minPriceAsString
                productMinPriceAsString = product.getMinPriceAsString();
            }


            // min price, currency and price suffix
            titleViewConcatStringsConcatStringsNewStringBuilderConcatStringsProductGetMinPriceAsString = productMinPriceAsString + " "
                    + priceView.getResources().getString(2131886315) + productPriceDisplaySuffix;
        }
        // The listener is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The price line joins the min price, a space, a string resource and the suffix, with
            // no separator after the resource. With min price 1200 and suffix /mo, the text reads
            // 1200, a space, the resource text, then /mo. A null product makes Java print each
            // missing part as null.
            TextBinder.setText(this.priceView, titleViewConcatStringsConcatStringsNewStringBuilderConcatStringsProductGetMinPriceAsString);
            ImageUtilsKt.loadTransformedImage(this.image, productImageUrl, null, Boolean.TRUE);
            TextBinder.setText(this.titleView, productTitle);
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
    public final void setProduct(@Nullable EcProduct Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (sc.stamp.briralix.BR.actions == variableId) {
            setActions((HomeViewModel) variable);
        } else if (sc.stamp.briralix.BR.product == variableId) {
            setProduct((EcProduct) variable);
        } else {
            return false;
        }
        return true;
    }
}
