package tree

/** R8's name for Ksoup's Element. */
typealias ElementNode = com.fleeksoft.ksoup.nodes.Element
