/*
 * On each navigation destination change, sets the barcode modal's title and toolbar navigation
 * icon from the destination's arguments and the card description given at construction.
 */
package app.pointcard;

import android.os.Bundle;

import com.google.android.material.appbar.MaterialToolbar;

import sc.stamp.briralix.model.BarcodeCardDescription;
import sc.stamp.briralix.template.ui.barcode.BarcodeCardModalActivity;
import androidx.navigation.NavController;

public final class BarcodeDestinationListener implements NavController.OnDestinationChangedListener {
    public final BarcodeCardModalActivity activity;
    public final BarcodeCardDescription barcodeCardDescription;

    public BarcodeDestinationListener(BarcodeCardModalActivity activity, BarcodeCardDescription barcodeCardDescription) {
        this.activity = activity;
        this.barcodeCardDescription = barcodeCardDescription;
    }

    @Override
    public final void onDestinationChanged(NavController controller,
                        androidx.navigation.NavDestination destination, Bundle arguments) {
        // The destination's "title" argument wins over the card's own title
        String title;
        // Null arguments and a missing title both fall back to the card. For example, arguments
        // holding title "Details" set "Details", while an empty Bundle sets the card's getTitle().
        if (arguments == null || (title = arguments.getString("title")) == null) {
            title = this.barcodeCardDescription.getTitle();
        }
        this.activity.setTitle(title);
        // One destination gets its own navigation icon
        int icon = destination.getId() == 2131230871 ? 2131165364 : 2131165355;
        ((MaterialToolbar) this.activity.binding.toolbar).setNavigationIcon(icon);
    }
}
