/*
 * Keeps the bottom navigation bar in step with the fragment back stack. Each time the stack
 * changes, it maps every fragment held by the activity's support fragment manager to the first
 * navigation item whose graph tag equals that fragment's tag, then selects the last item found.
 */
package app.template.handlers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import app.ui.TemplateBinding;
import app.support.BottomMenuItem;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import sc.stamp.briralix.template.ui.TemplateActivity;

public final class BackStackSelectionListener implements FragmentManager.OnBackStackChangedListener {
    public final TemplateActivity activity;

    public BackStackSelectionListener(TemplateActivity templateActivity) {
        this.activity = templateActivity;
    }

    @Override
    public final void onBackStackChanged() {
        int i = TemplateActivity.INITIAL_INDEX;
        TemplateActivity activity = this.activity;
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        ArrayList<BottomMenuItem> matches = new ArrayList<>();
        // Fragments are visited in the order the manager returns them, so a later fragment's item
        // wins; fragments with a null or unmatched tag add nothing.
        for (Fragment fragment : fragments) {
            List<BottomMenuItem> navigationItems = activity.navigationItems;
            String tag = fragment.getTag();

            // First navigation item whose graph tag matches the fragment's tag
            BottomMenuItem match = null;
            for (BottomMenuItem item : navigationItems) {
                if (Intrinsics.areEqual(item.getNavGraphTag(), tag)) {
                    match = item;
                    break;
                }
            }
            if (match != null) {
                matches.add(match);
            }
        }
        // With no match the current selection is kept; e.g. tags "home" then "coupon", both
        // matching items, select the coupon item's destination id.
        BottomMenuItem bottomMenuItem = CollectionsKt.lastOrNull(matches);
        if (bottomMenuItem != null) {
            TemplateBinding binding = activity.binding;
            binding.bottomNav.setSelectedItemId(bottomMenuItem.getDestinationId());
        }
    }
}
