/*
 * Abstract data binding for the main template screen. It exposes the screen's bars, navigation,
 * logo, content host, progress and title views, holds the view model that a subclass binds through
 * setViewModel, and offers an inflate factory with no parent.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textview.MaterialTextView;

import sc.stamp.briralix.template.ui.TemplateViewModel;

public abstract class TemplateBinding extends ViewDataBinding {
   public static final int NONE;

   @NonNull
   public final AppBarLayout appBar;

   @NonNull
   public final BottomNavigationView bottomNav;

   @NonNull
   public final ImageView logo;

   @NonNull
   public final FragmentContainerView navHost;

   @NonNull
   public final ProgressBar progress;

   @NonNull
   public final MaterialTextView title;

   @NonNull
   public final MaterialToolbar toolbar;

   /**
    * Set by the subclass's setViewModel and read at the start of each binding pass; it is null
    * until set.
    */
   public TemplateViewModel mViewModel;

   static {
      NONE = 0;
   }

   public TemplateBinding(Object bindingComponent, View root, AppBarLayout appBar, BottomNavigationView bottomNav, ImageView logo, FragmentContainerView navHost, ProgressBar progress, MaterialTextView title, MaterialToolbar toolbar) {
      // Seven observable local field slots, one for each live data the subclass registers in slots
      // 0 to 6.
      super(bindingComponent, root, 7);
      this.appBar = appBar;
      this.bottomNav = bottomNav;
      this.logo = logo;
      this.navHost = navHost;
      this.progress = progress;
      this.title = title;
      this.toolbar = toolbar;
   }

   public abstract void setViewModel(@Nullable TemplateViewModel viewModel);

   @NonNull
   public static TemplateBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent and without attaching, through the default binding component, so
      // the caller must add the returned root itself.
      return ViewDataBinding.inflateInternal(inflater, sc.stamp.briralix.R.layout.template_activity, null, false, DataBindingUtil.getDefaultComponent());
   }
}
