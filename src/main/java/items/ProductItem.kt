package items

/** The kind of the home lists' EC product cells, under the name home layout 9 uses. */
typealias ProductItem = app.catalog.ProductItem
