/*
 * Predicate that is true only for a string of length zero.
 */
package io

internal val isEmpty: (String) -> Boolean = { it.isEmpty() }
