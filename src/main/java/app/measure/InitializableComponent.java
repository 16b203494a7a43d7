/*
 * Base for components that need one-time setup before use. Each instance adds one to the context's
 * componentCount when constructed. initialize runs the subclass's onInitialize and, when that
 * returns false, finishes setup through the context and marks the component as initialized.
 */
package app.measure;

public abstract class InitializableComponent extends ComponentBase {
    public boolean initialized;

    public abstract boolean onInitialize();

    public InitializableComponent(AppMeasurementContext appMeasurementContext) {
        super(appMeasurementContext);
        // Counted at construction, whether or not initialize is ever called.
        this.appContext.componentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // If onInitialize returns true, neither finishInit nor the flag is set, so
        // checkInitialized keeps throwing and initialize may be called again.
        if (!onInitialize()) {
            this.appContext.finishInit();
            this.initialized = true;
        }
    }
}
