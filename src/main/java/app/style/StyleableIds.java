/*
 * Attribute id arrays for styled-attribute lookups; an attribute's position here is its index in
 * the resulting TypedArray.
 */
package app.style;

import androidx.navigation.R;

public final class StyleableIds {
    public static final int[] themeAttrs = {android.R.attr.name, R.attr.action, R.attr.data, R.attr.dataPattern, R.attr.targetPackage};
    public static final int[] chipAttrs = {R.attr.navGraph};
    public static final int[] iconAttrs = {R.attr.graph};
}
