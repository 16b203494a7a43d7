package app.home

// The home layouts' actions under the names the fragments use (the files ActionHomeToAuth2..5 and
// ActionHomeToShops2..5 declare them per layout).
typealias ActionHomeToAuth2 = Home4ActionHomeToAuth
typealias ActionHomeToAuth3 = Home5ActionHomeToAuth
typealias ActionHomeToAuth4 = Home6ActionHomeToAuth
typealias ActionHomeToAuth5 = Home7ActionHomeToAuth
typealias ActionHomeToShops2 = Home4ActionHomeToShops
typealias ActionHomeToShops3 = Home5ActionHomeToShops
typealias ActionHomeToShops4 = Home6ActionHomeToShops
typealias ActionHomeToShops5 = Home7ActionHomeToShops
/**
 * Layout 7's shop action is the same type as layout 6's and has no action of its own.
 */
typealias ActionHomeToShops7 = ActionHomeToShops6
