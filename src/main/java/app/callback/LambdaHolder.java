package app.callback;

/**
 * A class that holds an invokable function
 */
public final class LambdaHolder implements Y3.a_2.s_2, d2.b_2.a_2 {
    /**
     * The function is stored as given and may be null.
     */
    public final h7.Function1 function;

    public LambdaHolder(h7.Function1 function1) {
        this.function = function1;
    }
}
