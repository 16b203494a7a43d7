/*
 * Forwards start, stop and destroy lifecycle events to every registered listener.
 */
package app.lifecycle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import R2.LifecycleListener;
import U2.SnapshotUtils;

public final class BroadcastLifecycleListener implements LifecycleObserver {
    /**
     * Backed by a WeakHashMap, so a listener stays registered only while something else holds it
     * strongly; no registration order is kept.
     */
    public final Set<LifecycleListener<?>> listeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleListener<?>, Boolean>());

    @Override
    public final void onStart() {
        // Iterates what SnapshotUtils.getCopy returns rather than the live set.
        for (LifecycleListener<?> lifecycleListener : SnapshotUtils.getCopy(listeners)) {
            lifecycleListener.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (LifecycleListener<?> lifecycleListener : SnapshotUtils.getCopy(listeners)) {
            lifecycleListener.onStop();
        }
    }

    @Override
    public final void onDestroy() {
        for (LifecycleListener<?> lifecycleListener : SnapshotUtils.getCopy(listeners)) {
            lifecycleListener.onDestroy();
        }
    }
}
