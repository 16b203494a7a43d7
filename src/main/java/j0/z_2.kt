/*
 * Pairs a value with an HTTP timeout, 30 seconds by default, and with interceptors, none by
 * default.
 */
package j0

import okhttp3.Interceptor

class z_2<T>(
    val value: T,
    val httpTimeoutSeconds: Long = 30,
    val interceptors: List<Interceptor> = emptyList(),
)
