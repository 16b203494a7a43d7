/*
 * One function object with two modes fixed by the chosen constructor. Mode 0 passes items[index]
 * to block and returns block's result. Mode 1 subtracts the argument from a shared float and
 * passes the new total to block.
 */
package app.navigation.action

import kotlin.jvm.internal.Ref

internal class IndexedItemLambda : (Any?) -> Any? {
  private val mode: Int
  private val source: Any?
  private val block: (Any?) -> Any?

  constructor(block: (Any?) -> Any?, items: List<*>) {
    mode = 0
    this.block = block
    source = items
  }

  constructor(ref: Ref.FloatRef, block: (Any?) -> Any?) {
    mode = 1
    source = ref
    this.block = block
  }

  override fun invoke(p1: Any?): Any? = when (mode) {
    0 -> block((source as List<*>)[(p1 as Number).toInt()])
    else -> {
      val ref = source as Ref.FloatRef
      // Example: an element of 10f and an argument of 2.5 leave 7.5 in the ref, which block
      // receives and every holder of that ref sees.
      ref.element -= (p1 as Number).toFloat()
      block(ref.element)
      Unit
    }
  }
}
