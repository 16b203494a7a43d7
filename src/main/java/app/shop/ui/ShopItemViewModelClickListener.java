/*
 * Click handler for a shop list item: posts the item's shop attributes, wrapped in a new
 * OneShotEvent, to the list view model's shop selection.
 */
package app.shop.ui;

import android.view.View;

import app.stamps.OneShotEvent;
import kotlin.jvm.internal.Intrinsics;
import sc.stamp.briralix.model.ShopModel;

public final class ShopItemViewModelClickListener implements View.OnClickListener {
    public final ShopListViewModel viewModel;
    public final ShopModel item;

    public ShopItemViewModelClickListener(ShopListViewModel viewModel, ShopModel item) {
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ShopListViewModel viewModel = this.viewModel;
        // Both captured fields must be non-null when the view is clicked, or these checks throw.
        Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
        ShopModel shopModel = this.item;
        Intrinsics.checkNotNullParameter(shopModel, "$item");
        viewModel.getShopSelection().setValue(new OneShotEvent<>(shopModel.getAttributes()));
    }
}
