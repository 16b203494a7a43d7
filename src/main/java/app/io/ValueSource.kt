/*
 * Exposes a replaceable current value that must be closed after use.
 */
package app.io

import java.io.Closeable

interface ValueSource<T : Any> : Closeable {
    val value: T

    fun setValue(t: T)
}
