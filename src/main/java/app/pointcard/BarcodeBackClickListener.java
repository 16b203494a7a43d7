/*
 * Back-button handler for the barcode card modal. It looks up the navigation host fragment in the
 * activity. If that fragment's child fragment manager has back stack entries, it navigates up;
 * otherwise, or when navigating up fails, it closes the activity.
 */
package app.pointcard;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import sc.stamp.briralix.template.ui.barcode.BarcodeCardModalActivity;

public final class BarcodeBackClickListener implements View.OnClickListener {
    public final BarcodeCardModalActivity activity;

    public BarcodeBackClickListener(BarcodeCardModalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is looked up by a fixed resource id. If it is missing or is not a
        // NavHostFragment, the back stack counts as empty and the modal finishes.
        Fragment fragment = this.activity.getSupportFragmentManager().findFragmentById(2131231176);
        NavHostFragment navHostFragment;
        if (fragment instanceof NavHostFragment) {
            navHostFragment = (NavHostFragment) fragment;
        } else {
            navHostFragment = null;
        }
        FragmentManager manager;
        if (navHostFragment != null) {
            manager = navHostFragment.getChildFragmentManager();
        } else {
            manager = null;
        }
        // While the nested graph has a back stack, navigate up instead of closing the modal
        if ((manager != null ? manager.getBackStackEntryCount() : 0) != 0) {
            androidx.navigation.NavController navController = this.activity.navController;
            // When navigateUp returns false, control falls through to finish, so a back stack that
            // cannot go up still closes the modal.
            if (navController.navigateUp()) {
                return;
            }
        }
        this.activity.finish();
    }
}
