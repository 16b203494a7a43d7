package app.click;

/**
 * Key listener of a data binding: keeps the binding whose view it listens to.
 */
public final class KeyboardDispatcher {

    public final KeyboardCallbacks callbacks;

    public KeyboardDispatcher(KeyboardCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Declares no methods; the dispatcher only holds the callbacks.
     */
    public interface KeyboardCallbacks {
    }
}
