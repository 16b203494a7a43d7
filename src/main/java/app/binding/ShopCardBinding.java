/*
 * Abstract binding for a shop map list item with a card, an image, a name and a distance text. It
 * holds a ShopModel to show and a Boolean flag. The views are fixed at construction, and the
 * variables change through the concrete subclass setters. inflate creates it from the
 * shop_map_item layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import sc.stamp.briralix.model.ShopModel;

public abstract class ShopCardBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialCardView cardView;
    public final TextView distanceView;
    public final ImageView imageView;
    /**
     * A boxed Boolean that may be null; the concrete binding treats null like false.
     */
    public Boolean mFlag;
    public ShopModel mShopModel;
    public final TextView nameView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ShopCardBinding(Object obj, View view, MaterialCardView materialCardView, TextView textView, ImageView imageView, TextView textView2) {
        super(obj, view, 0);
        this.cardView = materialCardView;
        this.distanceView = textView;
        this.imageView = imageView;
        this.nameView = textView2;
    }

    public static ShopCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, sc.stamp.briralix.R.layout.shop_map_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setFlag(Boolean bool);

    public abstract void setShopModel(ShopModel shopModel);
}
