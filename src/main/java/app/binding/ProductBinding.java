/*
 * Declares the binding holder for a product item. It exposes the product image and title views and
 * two bindable variables: the home view model that handles clicks and the product that supplies
 * the displayed data. Concrete subclasses implement the setters, and the constructor passes a
 * local field count of 0, so no observable fields are tracked.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.home.HomeViewModel;
import sc.stamp.briralix.data.shopify.EcProduct;

public abstract class ProductBinding extends ViewDataBinding {
    public static final int ZERO;

    @Bindable
    public HomeViewModel mActions;

    @Bindable
    public EcProduct mProduct;

    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final MaterialTextView titleView;

    static {
        ZERO = 0;
    }

    public ProductBinding(Object _bindingComponent, View _root, AppCompatImageView image, MaterialTextView titleView) {
        super(_bindingComponent, _root, 0);
        this.image = image;
        this.titleView = titleView;
    }

    public abstract void setActions(@Nullable HomeViewModel Actions);

    public abstract void setProduct(@Nullable EcProduct Product);
}
