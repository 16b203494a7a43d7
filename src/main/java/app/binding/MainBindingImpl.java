/*
 * Drives the main screen's chrome from seven live data values on a view model: logo visibility and
 * URL, divider, title, tab bar, bottom navigation with the fragment host, and a progress bar. Each
 * live data is registered in its own local slot from 0 to 6, and onFieldChange maps a change in
 * slot i to dirty bit 1 << i. setViewModel sets bit 0x80 and invalidateAll sets bit 0x100.
 * executeBindings takes and clears the bits under the lock, re-registers and reads each value only
 * when its own bit, the view-model bit or the full-rebind bit is set, and touches only the
 * matching views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textview.MaterialTextView;

import adapters.TextBinder;
import app.ui.TemplateBinding;
import sc.stamp.briralix.BR;
import sc.stamp.briralix.template.ui.TemplateViewModel;
import app.support.ImageUtilsKt;

public final class MainBindingImpl extends TemplateBinding {
   /**
    * Keys handed to mapBindings so that it places those views in slots 8 and 9 of the views array,
    * which the constructor passes on as the app bar and the toolbar.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();

   public long dirtyFlags;

   @NonNull
   public final LinearLayoutCompat tabBar;

   @NonNull
   public final View divider;

   static {
      viewIdMap.put(2131230858, 8);
      viewIdMap.put(2131231376, 9);
   }

   public MainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // Ten slots: 0 is the root, 1 to 7 are the bound views, and 8 and 9 are the views found
      // through viewIdMap.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
   }

   private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
      super(bindingComponent, root, (AppBarLayout)views[8], (BottomNavigationView)views[6], (ImageView)views[1], (FragmentContainerView)views[5], (ProgressBar)views[7], (MaterialTextView)views[4], (MaterialToolbar)views[9]);
      this.dirtyFlags = -1L;
      this.bottomNav.setTag(null);
      this.logo.setTag(null);
      ((ConstraintLayout)views[0]).setTag(null);
      // The tab bar and divider are kept here rather than in the base class, which has no fields
      // for them.
      this.tabBar = (LinearLayoutCompat)views[2];
      this.tabBar.setTag(null);
      this.divider = (View)views[3];
      this.divider.setTag(null);
      this.navHost.setTag(null);
      this.progress.setTag(null);
      this.title.setTag(null);
      this.setRootTag(root);
      // Sets bit 0x100, which every mask in executeBindings includes, so the first pass reads and
      // registers all seven values.
      this.invalidateAll();
   }

   // Dirty bits 0x01..0x40 track the view model's live data, 0x80 the view model itself, 0x100 a full rebind.
   @Override
   protected final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      TemplateViewModel viewModel = this.mViewModel;
      int logoVisibility;
      int tabBarVisibility;
      String logoUrl;
      int dividerVisibility;
      int navigationVisibility;
      String titleText;
      int progressVisibility;
      // 0x1ff covers bits 0x01 to 0x100. If none of them is set, no view is updated, because every
      // view update below tests a mask inside it.
      if ((0x1ffL & flags) != 0L) {
         // 0x181 is the logo bit plus the view-model and full-rebind bits. The other six masks
         // follow the same pattern with bits 0x02 to 0x40.
         long logoChanged = flags & 0x181L;
         int gone = 8;
         if (logoChanged != 0L) {
            LiveData<Boolean> showLogo;
            if (viewModel != null) {
               showLogo = viewModel.showLogo;
            } else {
               showLogo = null;
            }

            // Slot 0 must match the 1L bit that onFieldChange sets for local field 0. Registering
            // again after a new view model moves the observer to the new live data.
            this.updateLiveDataRegistration(0, showLogo);
            // safeUnbox turns a null value, or a missing view model, into false, so the logo is
            // hidden (GONE, 8) until showLogo holds true.
            boolean visible = ViewDataBinding.safeUnbox(showLogo != null ? (Boolean) showLogo.getValue() : null);
            if (logoChanged != 0L) {
               flags |= visible ? 16384L : 8192L;
            }

            if (!visible) {
               logoVisibility = 8;
            } else {
               logoVisibility = 0;
            }
         } else {
            logoVisibility = 0;
         }

         // 0x182 combines divider bit 0x02 with the view-model and full-rebind bits; the divider
         // is hidden unless showDivider holds true.
         long dividerChanged = flags & 0x182L;
         if (dividerChanged != 0L) {
            MutableLiveData<Boolean> showDivider;
            if (viewModel != null) {
               showDivider = viewModel.showDivider;
            } else {
               showDivider = null;
            }

            this.updateLiveDataRegistration(1, showDivider);
            boolean visible = ViewDataBinding.safeUnbox(showDivider != null ? showDivider.getValue() : null);
            if (dividerChanged != 0L) {
               flags |= visible ? 4096L : 2048L;
            }

            if (!visible) {
               dividerVisibility = 8;
            } else {
               dividerVisibility = 0;
            }
         } else {
            dividerVisibility = 0;
         }

         if ((flags & 0x184L) != 0L) {
            MutableLiveData<String> titleData;
            if (viewModel != null) {
               titleData = viewModel.title;
            } else {
               titleData = null;
            }

            // A null view model leaves the title null, and that null is still handed to TextBinder
            // when the mask matches.
            this.updateLiveDataRegistration(2, titleData);
            if (titleData != null) {
               titleText = titleData.getValue();
            } else {
               titleText = null;
            }
         } else {
            titleText = null;
         }

         // 0x188 pairs tab bar bit 0x08 with bits 0x80 and 0x100, and slot 3 is registered to
         // match that bit.
         long tabBarChanged = flags & 0x188L;
         if (tabBarChanged != 0L) {
            LiveData<Boolean> showTabBar;
            if (viewModel != null) {
               showTabBar = viewModel.showTabBar;
            } else {
               showTabBar = null;
            }

            this.updateLiveDataRegistration(3, showTabBar);
            boolean visible = ViewDataBinding.safeUnbox(showTabBar != null ? (Boolean) showTabBar.getValue() : null);
            if (tabBarChanged != 0L) {
               flags |= visible ? 65536L : 32768L;
            }

            if (!visible) {
               tabBarVisibility = 8;
            } else {
               tabBarVisibility = 0;
            }
         } else {
            tabBarVisibility = 0;
         }

         long navigationChanged = flags & 0x190L;
         if (navigationChanged != 0L) {
            LiveData<Boolean> showNavigation;
            if (viewModel != null) {
               showNavigation = viewModel.showNavigation;
            } else {
               showNavigation = null;
            }

            this.updateLiveDataRegistration(4, showNavigation);
            boolean visible = ViewDataBinding.safeUnbox(showNavigation != null ? (Boolean) showNavigation.getValue() : null);
            if (navigationChanged != 0L) {
               flags |= visible ? 1024L : 512L;
            }

            if (!visible) {
               navigationVisibility = 8;
            } else {
               navigationVisibility = 0;
            }
         } else {
            navigationVisibility = 0;
         }

         // The logo URL uses slot 5 and bit 0x20 and is loaded separately from the logo's
         // visibility, so a URL change alone does not change whether the logo is shown.
         if ((flags & 0x1a0L) != 0L) {
            LiveData<String> logoUrlData;
            if (viewModel != null) {
               logoUrlData = viewModel.logoUrl;
            } else {
               logoUrlData = null;
            }

            this.updateLiveDataRegistration(5, logoUrlData);
            if (logoUrlData != null) {
               logoUrl = (String) logoUrlData.getValue();
            } else {
               logoUrl = null;
            }
         } else {
            logoUrl = null;
         }

         // If only loading changes, onFieldChange leaves flags at 0x40. Of all the masks only
         // 0x1c0 matches, so the progress bar is the only view touched.
         long progressChanged = flags & 0x1c0L;
         if (progressChanged != 0L) {
            LiveData<Boolean> loading;
            if (viewModel != null) {
               loading = viewModel.loading;
            } else {
               loading = null;
            }

            this.updateLiveDataRegistration(6, loading);
            boolean visible = ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
            if (progressChanged != 0L) {
               flags |= visible ? 262144L : 131072L;
            }

            // Same rule as the other visibility branches: VISIBLE (0) while loading is true, and
            // GONE (8) otherwise, including for a null value.
            progressVisibility = visible ? 0 : gone;
         } else {
            progressVisibility = 0;
         }
      } else {
         dividerVisibility = 0;
         logoVisibility = 0;
         navigationVisibility = 0;
         progressVisibility = 0;
         tabBarVisibility = 0;
         titleText = null;
         logoUrl = null;
      }

      // One visibility value drives both the bottom navigation and the fragment host, so they
      // appear or hide together.
      if ((0x190L & flags) != 0L) {
         this.bottomNav.setVisibility(navigationVisibility);
         this.navHost.setVisibility(navigationVisibility);
      }

      if ((flags & 0x181L) != 0L) {
         this.logo.setVisibility(logoVisibility);
      }

      if ((0x1a0L & flags) != 0L) {
         ImageUtilsKt.loadImage(this.logo, logoUrl);
      }

      if ((0x188L & flags) != 0L) {
         this.tabBar.setVisibility(tabBarVisibility);
      }

      if ((flags & 0x182L) != 0L) {
         this.divider.setVisibility(dividerVisibility);
      }

      if ((0x1c0L & flags) != 0L) {
         this.progress.setVisibility(progressVisibility);
      }

      if ((flags & 0x184L) != 0L) {
         TextBinder.setText(this.title, titleText);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Replaces any pending bits with 0x100 alone, which is enough because every mask includes
         // that bit.
         this.dirtyFlags = 256L;
      }

      this.requestRebind();
   }

   // Marks the changed live data as dirty when notified for all fields (field id 0).
   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Returning true tells the base class the binding is now dirty, so it schedules a rebind;
      // returning false means the notification is ignored.
      boolean changed = true;
      switch (localFieldId) {
         case 0: {
            LiveData data = (LiveData) object;
            // LiveData changes arrive with field id 0, and any other id leaves the flags as they
            // are.
            if (fieldId == 0) {
               synchronized (this) {
                  this.dirtyFlags |= 1L;
               }
            } else {
               changed = false;
            }

            return changed;
         }
         case 1: {
            MutableLiveData data = (MutableLiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.dirtyFlags |= 2L;
               }
            } else {
               changed = false;
            }

            return changed;
         }
         case 2: {
            MutableLiveData data = (MutableLiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.dirtyFlags |= 4L;
               }
            } else {
               changed = false;
            }

            return changed;
         }
         case 3: {
            LiveData data = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.dirtyFlags |= 8L;
               }
            } else {
               changed = false;
            }

            return changed;
         }
         case 4: {
            LiveData data = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.dirtyFlags |= 16L;
               }
            } else {
               changed = false;
            }

            return changed;
         }
         case 5: {
            LiveData data = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.dirtyFlags |= 32L;
               }
            } else {
               changed = false;
            }

            return changed;
         }
         case 6: {
            LiveData data = (LiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  this.dirtyFlags |= 64L;
               }
            } else {
               changed = false;
            }

            return changed;
         }
         // executeBindings registers only slots 0 to 6, so any other local id is not tracked.
         default:
            return false;
      }
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      // Only the view model variable is accepted; other ids return false, so the caller knows
      // nothing was set.
      if (BR.viewModel == variableId) {
         this.setViewModel((TemplateViewModel) variable);
         return true;
      }
      return false;
   }

   @Override
   public final void setViewModel(@Nullable TemplateViewModel viewModel) {
      this.mViewModel = viewModel;
      synchronized (this) {
         // Bit 0x80 is in all seven masks, so replacing the view model re-registers every live
         // data against it and refreshes every view.
         this.dirtyFlags |= 128L;
      }

      this.notifyPropertyChanged(BR.viewModel);
      this.requestRebind();
   }
}
