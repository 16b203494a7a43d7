/*
 * Declares the binding holder for a category item layout with two bindable variables: the home
 * view model that handles clicks and the category whose data fills the item. Subclasses implement
 * both setters, and bind attaches a holder to a view already inflated from the category item
 * layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sc.stamp.briralix.data.shopify.EcCategory;
import app.home.HomeViewModel;

public abstract class CategoryBinding extends ViewDataBinding {
    public static final int ZERO;

    @Bindable
    public HomeViewModel mActions;

    @Bindable
    public EcCategory mCategory;

    static {
        ZERO = 0;
    }

    public abstract void setActions(@Nullable HomeViewModel Actions);

    public abstract void setCategory(@Nullable EcCategory Category);

    public CategoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static CategoryBinding bind(@NonNull View view) {
        return (CategoryBinding) bind(DataBindingUtil.getDefaultComponent(), view, sc.stamp.briralix.R.layout.groupie_ec_category_item);
    }
}
