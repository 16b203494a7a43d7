package app.packageinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

public final class PackageHelper {
  public final Context context;

  public PackageHelper(Context context) {
    this.context = context;
  }

  /** Returns the package info for the provided package name. */
  public final PackageInfo getPackageInfo2(String packageName, int flags)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(packageName, flags);
  }

  /** Returns the application info for the provided package name. */
  public final ApplicationInfo getApplicationInfo2(String packageName, int flags)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(packageName, flags);
  }

  /** Returns whether the caller is an Instant App or not. */
  public final boolean isCallerInstantApp() {
    // A call from this app's own process is judged by the app's own context, not by the caller's
    // package name.
    if (Binder.getCallingUid() == android.os.Process.myUid()) {
      return FragmentFinder.isInstantApp(context);
    }
    // getNameForUid can return null for an unknown uid; that case counts as not an instant app.
    String callerName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
    // Only the name returned for the calling uid is checked, not every package sharing that uid.
    return callerName != null ? context.getPackageManager().isInstantApp(callerName) : false;
  }
}
