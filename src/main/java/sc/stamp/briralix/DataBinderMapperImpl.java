/*
 * Maps this module's layout resource ids to the binding objects that wrap inflated views, for use
 * by the data-binding runtime. A static table turns each of the 39 registered layout ids into a
 * small local code. getDataBinder switches on that code, checks the root view's tag against the
 * one string expected for that layout, and constructs the matching binding class. getLayoutId
 * works the other way, from a tag string back to a resource id, and convertBrIdToString finds a BR
 * field's name by its value. collectDependencies supplies two more mappers from libraries, for
 * layout ids this table does not hold.
 */
package sc.stamp.briralix;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import app.binding.HomeRefreshBinding;
import app.binding.HomeItemBindingImpl;
import app.binding.AppBarToolbarBindingImpl;
import app.binding.HomeCardBindingImpl;
import app.binding.MainBindingImpl;
import app.binding.HomeListBinding;
import app.binding.HomeCardBinding2;
import app.binding.HomeGridBinding;
import app.binding.HomeItemBinding2;
import app.binding.HomeScreenBinding;
import app.binding.HomeCardTextBinding;
import app.binding.HomeCardDualTextBinding;
import app.binding.HomeScreenCompactBinding;
import app.binding.HomeImageBinding;
import app.binding.HomeStoreBinding;
import app.binding.NavigationTitleBindingImpl;
import app.binding.ImageCardBindingImpl;
import app.binding.HomeListBinding2;
import app.binding.TextBinding;
import app.binding.TextBindingImpl;
import app.binding.HomeCardBindingImpl2;
import app.binding.CategoryBindingImpl;
import app.binding.ComposeBindingImpl;
import app.binding.ProductBindingImpl;
import app.binding.BarcodeCardBinding2;
import app.binding.BarcodeBinding;
import app.binding.ComposeOnlyBinding;
import app.binding.ComposeViewBinding;
import app.binding.HomeWithMetaBinding;
import app.binding.HomeBinding;
import app.binding.BannerCardBinding;
import app.binding.HomeItemBinding3;
import app.binding.HomeTopBannersBinding;
import app.binding.HomeBinding2;
import app.binding.ShopMapBinding;
import app.binding.HomeCardBindingImpl3;
import app.binding.ShopCardBindingImpl;
import app.binding.HomeTitleCardBindingImpl;

/**
 * Holds no instance state, so every method reads only the static lookup table, the R.layout and BR
 * classes, and its arguments.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes run from 1 to 39 in the alphabetical order of the layout names. That is why
   * home_10_fragment (8) comes before home_1_fragment (9). Each code must be positive and unique,
   * because 0 means "not registered" in the lookup and each code selects exactly one switch case.
   */
  private static final int LAYOUT_AUTHACTIVITY = 1;

  private static final int LAYOUT_DIVIDERITEM = 2;

  private static final int LAYOUT_ERRORITEM = 3;

  private static final int LAYOUT_GROUPIEECCATEGORYITEM = 4;

  private static final int LAYOUT_GROUPIEECPRODUCTITEM = 5;

  private static final int LAYOUT_GROUPIESHOPIFYSEARCHBANNERITEM = 6;

  private static final int LAYOUT_GROUPIESPACE = 7;

  private static final int LAYOUT_HOME10FRAGMENT = 8;

  private static final int LAYOUT_HOME1FRAGMENT = 9;

  private static final int LAYOUT_HOME1ITEM = 10;

  private static final int LAYOUT_HOME2FRAGMENT = 11;

  private static final int LAYOUT_HOME2HEADERITEM = 12;

  private static final int LAYOUT_HOME2ITEM = 13;

  private static final int LAYOUT_HOME3FRAGMENT = 14;

  private static final int LAYOUT_HOME3HEADERITEM = 15;

  private static final int LAYOUT_HOME3ITEM = 16;

  private static final int LAYOUT_HOME4FRAGMENT = 17;

  private static final int LAYOUT_HOME4ITEM = 18;

  private static final int LAYOUT_HOME5FRAGMENT = 19;

  private static final int LAYOUT_HOME5ITEM = 20;

  private static final int LAYOUT_HOME6FRAGMENT = 21;

  private static final int LAYOUT_HOME6HEADERITEM = 22;

  private static final int LAYOUT_HOME6ITEM = 23;

  private static final int LAYOUT_HOME7FRAGMENT = 24;

  private static final int LAYOUT_HOME7ITEM = 25;

  private static final int LAYOUT_HOME8FRAGMENT = 26;

  private static final int LAYOUT_HOME8ITEM = 27;

  private static final int LAYOUT_HOME9FRAGMENT = 28;

  private static final int LAYOUT_HOME9ITEM = 29;

  private static final int LAYOUT_HOMECOMMONARTICLE = 30;

  private static final int LAYOUT_HOMECOMMONBARCODECARDITEM = 31;

  private static final int LAYOUT_HOMECOMMONBARCODECARDLOGINITEM = 32;

  private static final int LAYOUT_HOMECOMMONBRANDGROUP = 33;

  private static final int LAYOUT_HOMECOMMONSHOPBRANCHBANNERITEM = 34;

  private static final int LAYOUT_HOMECOMMONTOPBANNERSITEM = 35;

  private static final int LAYOUT_SHOPMAPFRAGMENT = 36;

  private static final int LAYOUT_SHOPMAPITEM = 37;

  private static final int LAYOUT_SOCIALPLUSPROFILEREGISTERACTIVITY = 38;

  /**
   * The highest code, 39, equals the number of table entries, which is also the initial capacity
   * given to the SparseIntArray below.
   */
  private static final int LAYOUT_TEMPLATEACTIVITY = 39;

  /**
   * SparseIntArray.get returns 0 for a key it does not hold, so codes start at 1 and a positive
   * result means the layout is registered here. Because the field is public, static and mutable,
   * any put from elsewhere would change what the mappers below accept.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // To register a layout, three things must match: a new constant, a put here, and a case in
    // getDataBinder. A put with a resource id that is already present replaces the earlier code
    // rather than adding a second entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.auth_activity, LAYOUT_AUTHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.divider_item, LAYOUT_DIVIDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.error_item, LAYOUT_ERRORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.groupie_ec_category_item, LAYOUT_GROUPIEECCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.groupie_ec_product_item, LAYOUT_GROUPIEECPRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.groupie_shopify_search_banner_item, LAYOUT_GROUPIESHOPIFYSEARCHBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.groupie_space, LAYOUT_GROUPIESPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_10_fragment, LAYOUT_HOME10FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_1_fragment, LAYOUT_HOME1FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_1_item, LAYOUT_HOME1ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_2_fragment, LAYOUT_HOME2FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_2_header_item, LAYOUT_HOME2HEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_2_item, LAYOUT_HOME2ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_3_fragment, LAYOUT_HOME3FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_3_header_item, LAYOUT_HOME3HEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_3_item, LAYOUT_HOME3ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_4_fragment, LAYOUT_HOME4FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_4_item, LAYOUT_HOME4ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_5_fragment, LAYOUT_HOME5FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_5_item, LAYOUT_HOME5ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_6_fragment, LAYOUT_HOME6FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_6_header_item, LAYOUT_HOME6HEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_6_item, LAYOUT_HOME6ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_7_fragment, LAYOUT_HOME7FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_7_item, LAYOUT_HOME7ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_8_fragment, LAYOUT_HOME8FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_8_item, LAYOUT_HOME8ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_9_fragment, LAYOUT_HOME9FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_9_item, LAYOUT_HOME9ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_common_article, LAYOUT_HOMECOMMONARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_common_barcode_card_item, LAYOUT_HOMECOMMONBARCODECARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_common_barcode_card_login_item, LAYOUT_HOMECOMMONBARCODECARDLOGINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_common_brand_group, LAYOUT_HOMECOMMONBRANDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_common_shop_branch_banner_item, LAYOUT_HOMECOMMONSHOPBRANCHBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.home_common_top_banners_item, LAYOUT_HOMECOMMONTOPBANNERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.shop_map_fragment, LAYOUT_SHOPMAPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.shop_map_item, LAYOUT_SHOPMAPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.social_plus_profile_register_activity, LAYOUT_SOCIALPLUSPROFILEREGISTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(sc.stamp.briralix.R.layout.template_activity, LAYOUT_TEMPLATEACTIVITY);
  }

  /**
   * Resolves the layout id to a local code, then requires the root view's tag to equal
   * "layout/<name>_0" for that layout before building its binding. For example,
   * R.layout.home_3_item gives code 16, and the tag "layout/home_3_item_0" then produces a
   * HomeCardBindingImpl.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id that is not in the table this yields 0, which skips the whole block and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read once the layout is known to be registered, so a view without a tag is
      // rejected only for this module's layouts. A null view would fail here with a
      // NullPointerException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" form of its own tag; any other tag, even one belonging to
      // another registered layout, throws IllegalArgumentException with that layout's name and the
      // tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_AUTHACTIVITY: {
          if ("layout/auth_activity_0".equals(tag)) {
            return new NavigationTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auth_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DIVIDERITEM: {
          if ("layout/divider_item_0".equals(tag)) {
            return new app.binding.SpacingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for divider_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORITEM: {
          if ("layout/error_item_0".equals(tag)) {
            return new TextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPIEECCATEGORYITEM: {
          if ("layout/groupie_ec_category_item_0".equals(tag)) {
            return new CategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for groupie_ec_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPIEECPRODUCTITEM: {
          if ("layout/groupie_ec_product_item_0".equals(tag)) {
            return new ProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for groupie_ec_product_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPIESHOPIFYSEARCHBANNERITEM: {
          if ("layout/groupie_shopify_search_banner_item_0".equals(tag)) {
            return new app.binding.SearchInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for groupie_shopify_search_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPIESPACE: {
          if ("layout/groupie_space_0".equals(tag)) {
            return new ComposeOnlyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for groupie_space is invalid. Received: " + tag);
        }
        // The binding class built for each layout is fixed by this switch and does not follow the
        // layout name, so look up the case before you change a binding class.
        case  LAYOUT_HOME10FRAGMENT: {
          if ("layout/home_10_fragment_0".equals(tag)) {
            return new HomeWithMetaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_10_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME1FRAGMENT: {
          if ("layout/home_1_fragment_0".equals(tag)) {
            return new HomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_1_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME1ITEM: {
          if ("layout/home_1_item_0".equals(tag)) {
            return new HomeItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for home_1_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME2FRAGMENT: {
          if ("layout/home_2_fragment_0".equals(tag)) {
            return new HomeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_2_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME2HEADERITEM: {
          if ("layout/home_2_header_item_0".equals(tag)) {
            return new HomeCardBindingImpl3(component, view);
          }
          throw new IllegalArgumentException("The tag for home_2_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME2ITEM: {
          if ("layout/home_2_item_0".equals(tag)) {
            return new HomeTitleCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_2_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME3FRAGMENT: {
          if ("layout/home_3_fragment_0".equals(tag)) {
            return new HomeRefreshBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_3_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME3HEADERITEM: {
          if ("layout/home_3_header_item_0".equals(tag)) {
            return new HomeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_3_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME3ITEM: {
          if ("layout/home_3_item_0".equals(tag)) {
            return new HomeCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_3_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME4FRAGMENT: {
          if ("layout/home_4_fragment_0".equals(tag)) {
            return new HomeListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_4_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME4ITEM: {
          if ("layout/home_4_item_0".equals(tag)) {
            return new HomeCardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_4_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME5FRAGMENT: {
          if ("layout/home_5_fragment_0".equals(tag)) {
            return new HomeGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_5_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME5ITEM: {
          if ("layout/home_5_item_0".equals(tag)) {
            return new HomeItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_5_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME6FRAGMENT: {
          if ("layout/home_6_fragment_0".equals(tag)) {
            return new HomeScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_6_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME6HEADERITEM: {
          if ("layout/home_6_header_item_0".equals(tag)) {
            return new HomeCardTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_6_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME6ITEM: {
          if ("layout/home_6_item_0".equals(tag)) {
            return new HomeCardDualTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_6_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME7FRAGMENT: {
          if ("layout/home_7_fragment_0".equals(tag)) {
            return new HomeScreenCompactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_7_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME7ITEM: {
          if ("layout/home_7_item_0".equals(tag)) {
            return new HomeImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_7_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME8FRAGMENT: {
          if ("layout/home_8_fragment_0".equals(tag)) {
            return new HomeStoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_8_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME8ITEM: {
          if ("layout/home_8_item_0".equals(tag)) {
            return new ImageCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_8_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME9FRAGMENT: {
          if ("layout/home_9_fragment_0".equals(tag)) {
            return new HomeListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_9_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME9ITEM: {
          if ("layout/home_9_item_0".equals(tag)) {
            return new HomeCardBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_9_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECOMMONARTICLE: {
          if ("layout/home_common_article_0".equals(tag)) {
            return new ComposeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_common_article is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECOMMONBARCODECARDITEM: {
          if ("layout/home_common_barcode_card_item_0".equals(tag)) {
            return new BarcodeCardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_common_barcode_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECOMMONBARCODECARDLOGINITEM: {
          if ("layout/home_common_barcode_card_login_item_0".equals(tag)) {
            return new BarcodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_common_barcode_card_login_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECOMMONBRANDGROUP: {
          if ("layout/home_common_brand_group_0".equals(tag)) {
            return new ComposeViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_common_brand_group is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECOMMONSHOPBRANCHBANNERITEM: {
          if ("layout/home_common_shop_branch_banner_item_0".equals(tag)) {
            return new BannerCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_common_shop_branch_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECOMMONTOPBANNERSITEM: {
          if ("layout/home_common_top_banners_item_0".equals(tag)) {
            return new HomeTopBannersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_common_top_banners_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPMAPFRAGMENT: {
          if ("layout/shop_map_fragment_0".equals(tag)) {
            return new ShopMapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_map_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPMAPITEM: {
          if ("layout/shop_map_item_0".equals(tag)) {
            return new ShopCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_map_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SOCIALPLUSPROFILEREGISTERACTIVITY: {
          if ("layout/social_plus_profile_register_activity_0".equals(tag)) {
            return new AppBarToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for social_plus_profile_register_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPLATEACTIVITY: {
          if ("layout/template_activity_0".equals(tag)) {
            return new MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for template_activity is invalid. Received: " + tag);
        }
      }
    }
    // Returning null for an unregistered layout id tells the data-binding runtime that this mapper
    // cannot handle it, so the dependency mappers can be consulted instead.
    return null;
  }

  /**
   * Array form of getDataBinder, used when a layout's binding is built from several root views;
   * only the first view's tag is examined.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array is answered with null before the table is consulted, so views[0] below always
    // exists.
    if(views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view form: a result of 0 means the id is not registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A root tag reads "layout/<name>_0"; only layouts registered above give an id.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // The 7-character "layout/" prefix and the 2-character "_0" suffix are removed, and the rest
      // is looked up as a field of R.layout by reflection. For example, "layout/home_1_fragment_0"
      // becomes "home_1_fragment". The shortest tag that passes the checks above is "layout/_0",
      // which leaves an empty name, so the substring bounds never cross.
      int layoutId = sc.stamp.briralix.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A resource that exists in R.layout but has no entry in the table still gives 0, so this
      // method returns only ids that getDataBinder can handle.
      return INTERNAL_LAYOUT_ID_LOOKUP.indexOfKey(layoutId) >= 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /**
   * Searches the public fields of BR for one whose int value equals localId and returns that
   * field's name. It returns null when no field matches.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Class.getFields returns fields in no guaranteed order, so if two BR fields ever had the same
    // value, which name comes back is not fixed.
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // An access failure on any field ends the whole search with null rather than moving on to
        // the next field.
        return null;
      }
    }
    return null;
  }

  /**
   * Returns the mappers of the two libraries whose layouts this module uses. A new list is built
   * on every call, and the order in which the mappers are added is the order in which they appear
   * in the list.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds below; a third dependency only needs another add,
    // since the list grows as needed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.linecorp.linesdk.DataBinderMapperImpl());
    return result;
  }
}
