/*
 * Data-binding variable ids, where each constant is the int a binding passes for that variable and
 * _all at 0 stands for a change to every property; scale and elevation share 3, and handler and
 * viewModel share 17.
 */
package sc.stamp.briralix;

public class BR {
  public static final int _all = 0;

  public static final int actions = 16;

  public static final int banner = 1;

  public static final int banners = 15;

  public static final int barcode = 2;

  public static final int bottomMargin = 10;

  public static final int category = 4;

  public static final int elevation = 3;

  public static final int flag = 5;

  public static final int handler = 17;

  public static final int linkListener = 18;

  public static final int model = 7;

  public static final int product = 13;

  public static final int scale = 3;

  public static final int shopModel = 14;

  public static final int showBack = 19;

  public static final int title = 20;

  public static final int topMargin = 11;

  public static final int viewModel = 17;
}
