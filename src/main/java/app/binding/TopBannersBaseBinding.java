/*
 * Base binding for the top banner carousel: a pager and an indicator view, plus the nullable
 * banner attributes that subclasses store through setBanners. bind attaches to an existing view
 * using the default binding component and the top banners layout, then casts the result to this
 * type.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sc.stamp.briralix.data.OriginalHomeMeta;
import sc.stamp.briralix.template.ui.CarouselBannerIndicatorView;
import sc.stamp.briralix.template.ui.home.HomeCommonTopBannersViewPager;

public abstract class TopBannersBaseBinding extends ViewDataBinding {

    @NonNull
    public final CarouselBannerIndicatorView indicator;
    @NonNull
    public final HomeCommonTopBannersViewPager pager;

    @Nullable
    public OriginalHomeMeta.TopBannerAttributes banners;

    public TopBannersBaseBinding(Object _bindingComponent, View root, HomeCommonTopBannersViewPager pager, CarouselBannerIndicatorView indicator) {
        // Passes zero observed local fields, so the banners reach the views only through the
        // setter.
        super(_bindingComponent, root, 0);
        this.pager = pager;
        this.indicator = indicator;
    }

    public abstract void setBanners(@Nullable OriginalHomeMeta.TopBannerAttributes banners);

    @NonNull
    public static TopBannersBaseBinding bind(@NonNull View view) {
        return (TopBannersBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, sc.stamp.briralix.R.layout.home_common_top_banners_item);
    }
}
