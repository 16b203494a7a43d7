/*
 * Defines the view holder for a shop-branch banner card: a card view wrapping an image, plus three
 * nullable bound values (banner, scale, view model) that subclasses store through the abstract
 * setters. The static bind attaches to an existing view using the default binding component and
 * the shop-branch banner layout, then casts the result to this type.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.home.HomeViewModel;
import sc.stamp.briralix.data.OriginalHomeMeta;

public abstract class BannerCardBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final MaterialCardView card;

    @Nullable
    public OriginalHomeMeta.ShopBranchBanner banner;

    @Nullable
    public Float scale;

    @Nullable
    public HomeViewModel viewModel;

    public BannerCardBaseBinding(Object _bindingComponent, View root, MaterialCardView card, ImageView bannerImage) {
        // Passes zero observed local fields, so nothing here is watched for change; new values
        // reach the views only when a setter is called.
        super(_bindingComponent, root, 0);
        this.card = card;
        this.bannerImage = bannerImage;
    }

    public abstract void setBanner(@Nullable OriginalHomeMeta.ShopBranchBanner banner);

    public abstract void setScale(@Nullable Float scale);

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @NonNull
    public static BannerCardBaseBinding bind(@NonNull View view) {
        return (BannerCardBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, sc.stamp.briralix.R.layout.home_common_shop_branch_banner_item);
    }
}
