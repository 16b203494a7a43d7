package app.callback;

/**
 * A class that holds an invokable function
 */
public final class LambdaHolder {
    /**
     * The function is stored as given and may be null.
     */
    public final kotlin.jvm.functions.Function1 function;

    public LambdaHolder(kotlin.jvm.functions.Function1 function1) {
        this.function = function1;
    }
}
