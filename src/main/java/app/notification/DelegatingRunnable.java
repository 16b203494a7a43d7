/*
 * Runnable that performs one of three deferred actions chosen by kind: invoking a function,
 * calling t(true) on the target, or Firebase Messaging notification-delegation setup. That setup,
 * gated by a stored flag, resolves the delegation setting from the app manifest and runs
 * ProxyNotificationTask with it.
 */
package app.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.google.firebase.messaging.FirebaseMessaging;

import h7.Function0;
import i4.ResultSource;
import i7.Intrinsics;
import v5.ProxyNotificationTask;

public final class DelegatingRunnable implements Runnable {
    // Selects which action run() performs on the target.
    public final int kind;
    /**
     * Its runtime type must match kind: a Function0 for 0, an f_2 for 1, a FirebaseMessaging for
     * any other value, or run() throws ClassCastException.
     */
    public final Object target;

    public DelegatingRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Function0 function0 = (Function0) this.target;
                Intrinsics.checkNotNullParameter(function0, "$tmp0");
                function0.invoke();
                return;
            case 1:
                ((com.google.android.material.textfield.f_2) this.target).t(true);
                return;
            default:
                Context context = ((FirebaseMessaging) this.target).d;
                Context applicationContext = context.getApplicationContext();
                // Reads preferences through the application context, or through the original
                // context when that is null.
                SharedPreferences sharedPreferences = (applicationContext == null ? context : applicationContext)
                        .getSharedPreferences("com.google.firebase.messaging", 0);
                // The manifest lookup runs only while proxy_notification_initialized is false or
                // absent; this method does not set it.
                if (!sharedPreferences.getBoolean("proxy_notification_initialized", false)) {
                    boolean enabled = true;
                    try {
                        Context appContext = context.getApplicationContext();
                        PackageManager packageManager = appContext.getPackageManager();
                        if (packageManager != null) {
                            // Flag 128 is PackageManager.GET_META_DATA, which is needed for
                            // metaData to be filled in.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 128);
                            if (applicationInfo != null) {
                                BaseBundle metaData = applicationInfo.metaData;
                                // Missing meta-data, a missing key or an unknown package all leave
                                // delegation enabled; only an explicit false disables it.
                                if (metaData == null || !metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    enabled = true;
                                } else {
                                    enabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        enabled = true;
                    }
                    ResultSource resultSource = new ResultSource<>();
                    // Runs the task on the current thread with a fresh ResultSource.
                    new ProxyNotificationTask(context, enabled, resultSource).run();
                }
                return;
        }
    }
}
