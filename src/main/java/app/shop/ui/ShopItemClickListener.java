/*
 * Click handler for a shop in the pager adapter: posts the clicked shop, wrapped in a new
 * OneShotEvent, to the adapter's map view model.
 */
package app.shop.ui;

import android.view.View;

import app.stamps.OneShotEvent;
import kotlin.jvm.internal.Intrinsics;
import sc.stamp.briralix.data.Shop;
import sc.stamp.briralix.model.ShopModel;

public final class ShopItemClickListener implements View.OnClickListener {
    public final ShopPagerAdapter adapter;
    public final ShopModel item;

    public ShopItemClickListener(ShopPagerAdapter adapter, ShopModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ShopPagerAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ShopModel shopModel = this.item;
        Intrinsics.checkNotNullParameter(shopModel, "$item");
        Shop shop = shopModel.getAttributes();
        ShopMapViewModel viewModel = adapter.getViewModel();
        // getClass() here only forces a NullPointerException if the adapter returned no view
        // model.
        viewModel.getClass();
        Intrinsics.checkNotNullParameter(shop, "shop");
        // Each click builds a new wrapper, so tapping the same shop twice still sets a distinct
        // value.
        viewModel.getSelectedShop().setValue(new OneShotEvent<>(shop));
    }
}
