/*
 * Holds a linear root layout with a tab strip and a ViewPager2 so callers can reach them after
 * inflation; getRoot returns the linear layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import views.RootProvider;

public final class TabPagerBinding implements RootProvider {
   @NonNull
   public final LinearLayout root;

   @NonNull
   public final TabLayout tabLayout;

   @NonNull
   public final ViewPager2 pager;

   public TabPagerBinding(@NonNull LinearLayout root, @NonNull TabLayout tabLayout, @NonNull ViewPager2 pager) {
      this.root = root;
      this.tabLayout = tabLayout;
      this.pager = pager;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
