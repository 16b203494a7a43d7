/*
 * Copies the receiver's items in order into a new OtherItems.
 */
@file:JvmName("OtherItemKt")

package sc.stamp.briralix.data

fun List<OtherItem>.toOtherItems(): OtherItems {
    val other = OtherItems()
    forEach {
        other.add(it)
    }
    return other
}
