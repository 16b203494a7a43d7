package app.theme;

import androidx.coordinatorlayout.R;

public final class ThemeAttrs {
   /**
    * CoordinatorLayout's attribute arrays (its Layout and theme styleables), in their index order.
    */
   public static final int[] mapAttrs = new int[]{
           16842931, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline
   };
   public static final int[] themeAttrs = new int[]{R.attr.keylines, R.attr.statusBarBackground};
}
