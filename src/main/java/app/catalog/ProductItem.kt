package app.catalog

import app.home.HomeItemType

/** The kind of the home lists' EC product cells (app.shop.ProductItem). */
object ProductItem : HomeItemType
