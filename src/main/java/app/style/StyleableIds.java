package app.style;

/**
 * Attribute id arrays whose order must match the styleable index constants used to read them.
 */
public final class StyleableIds {
    public static final int[] themeAttrs = {android.R.attr.name, 2130903041, 2130903358, 2130903359, 2130904034};
    public static final int[] chipAttrs = {2130903814};
    public static final int[] iconAttrs = {2130903520};
}
