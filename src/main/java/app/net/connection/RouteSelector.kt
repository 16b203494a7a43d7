/*
 * Tracks which proxies a connection attempt to an address may still try. The proxy list is built
 * once, at construction. hasMoreRoutes reports whether a proxy remains past nextProxyIndex or
 * whether any failed route is recorded.
 */
package app.net.connection

import app.net.core.Address
import app.net.core.Call
import app.net.core.EventListener
import app.net.core.HttpUrl
import app.net.core.Route
import app.net.internal.immutableListOf
import app.net.internal.toImmutableList
import java.net.InetSocketAddress
import java.net.Proxy

class RouteSelector(
    val address: Address,
    val routeDatabase: SettingsCache,
    val call: Call,
    val eventListener: EventListener
) {
    /* State for negotiating the next proxy to use. */
    var proxies: List<Proxy> = emptyList()
    /**
     * Position in proxies of the next proxy to try; entries before it count as already used.
     */
    var nextProxyIndex: Int = 0

    /* State for negotiating the next socket address to use. */
    var inetSocketAddresses: List<InetSocketAddress> = emptyList()

    /* State for negotiating failed routes */
    val failedRoutes: MutableList<Route> = mutableListOf()

    init {
        proxies = resetNextProxy(address.url, address.proxy)
        nextProxyIndex = 0
    }

    fun hasMoreRoutes(): Boolean {
        return nextProxyIndex < proxies.size || failedRoutes.isNotEmpty()
    }

    /**
     * Never returns an empty list: an explicit proxy on the address wins, while a URI without a
     * host, or a selector answer that is null or empty, falls back to a single direct entry.
     */
    private fun resetNextProxy(url: HttpUrl, proxy: Proxy?): List<Proxy> {
        if (proxy != null) return listOf<Proxy>(proxy)

        val uri = url.toUri()
        if (uri.host == null) return immutableListOf(Proxy.NO_PROXY)

        val proxiesOrNull = address.proxySelector.select(uri)
        if (proxiesOrNull == null || proxiesOrNull.isEmpty()) return immutableListOf(Proxy.NO_PROXY)
        return proxiesOrNull.toImmutableList()
    }

    class RouteSelection(routes: ArrayList<Route>) {
        var nextRouteIndex: Int = 0
        val routes: List<Route> = routes

        /**
         * With three routes, indices 0 to 2 give true and index 3 gives false.
         */
        operator fun hasNext(): Boolean = nextRouteIndex < routes.size
    }
}
