/*
 * An IOException that wraps a cause and always sets networkError to true.
 */
package sc.stamp.briralix.template

import java.io.IOException

class TemplateNetworkException(
    t: Throwable?
) : IOException(t) {
    val networkError: Boolean = true
}
