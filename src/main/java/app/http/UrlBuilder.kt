/*
 * Fluent builder for a java.net.URI from a scheme, host and path; build() adds a leading slash, so
 * "a/b" becomes "/a/b".
 */
package app.http

import java.net.URI

class UrlBuilder {
    private var scheme: String? = null
    private var host: String? = null
    private var path: String = ""

    fun scheme(scheme: String) = apply { this.scheme = scheme }

    fun host(host: String) = apply { this.host = host }

    fun path(path: String) = apply { this.path = path }

    fun build() = Url(URI(scheme, host, "/$path", null))

    data class Url(val uri: URI)
}
