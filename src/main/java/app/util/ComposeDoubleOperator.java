/*
 * Wraps an h7.l_2 function as a DoubleUnaryOperator: applyAsDouble boxes the input, invokes the
 * function and converts the returned Number to double.
 */
package app.util;

import java.util.function.DoubleUnaryOperator;

/**
 * Adapts a Kotlin double function to {@link DoubleUnaryOperator}.
 */
public final class ComposeDoubleOperator implements DoubleUnaryOperator {
   public final h7.l_2 block;

   public ComposeDoubleOperator(ComposeDoubleFunction function) {
      this.block = function;
   }

   @Override
   public final double applyAsDouble(double value) {
      h7.l_2 function = this.block;
      i7.l_2.f(function, "$tmp0");
      return ((Number)function.invoke(value)).doubleValue();
   }
}
