/*
 * Component holding a lazily created handler on the main looper, an active flag that starts true,
 * and three listener objects each built with this helper.
 */
package app.measure;

import android.os.Looper;

public final class MainThreadHelper extends InitializableComponent {
    public com.google.android.gms.internal.measurement.S_2 mainHandler;
    public boolean active = true;
    public final ConnectionCallback firstListener = new ConnectionCallback(this);
    public final ConnectionListener secondListener = new ConnectionListener(this);
    public final S8.q_2 thirdListener = new S8.q_2(this);

    public MainThreadHelper(AppMeasurementContext appMeasurementContext) {
        super(appMeasurementContext);
    }

    @Override
    public final boolean onInitialize() {
        return false;
    }

    public final void initHandler() {
        checkInitialized();
        // The first call after checkInitialized builds the handler on the process main looper;
        // later calls keep that same instance.
        if (this.mainHandler == null)
            this.mainHandler = new com.google.android.gms.internal.measurement.S_2(Looper.getMainLooper());
    }
}
