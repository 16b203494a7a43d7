package app.theme;

public final class ThemeAttrs {
   /**
    * Plain int literals; nothing here ties them to named resources.
    */
   public static final int[] mapAttrs = new int[]{
           16842931, 2130903614, 2130903615, 2130903616, 2130903661, 2130903670, 2130903671
   };
   public static final int[] themeAttrs = new int[]{2130903598, 2130903981};
}
