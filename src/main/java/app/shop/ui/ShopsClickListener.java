/*
 * Click handler that makes the shops fragment's view model load shops on every click; the clicked
 * view itself is ignored.
 */
package app.shop.ui;

import android.view.View;

import i7.Intrinsics;
import sc.stamp.briralix.template.ui.shops.ShopsFragment;

public final class ShopsClickListener implements View.OnClickListener {
    public final ShopsFragment fragment;

    public ShopsClickListener(ShopsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ShopsFragment fragment = this.fragment;
        // Throws if the fragment reference is null.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().loadShops();
    }
}
