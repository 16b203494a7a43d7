package app.home

/**
 * The product grid's spacing in home layouts 8 and 9: [spacing] between the cells of [itemTypes]
 * and at the list's edges, over a grid of [spanCount] columns.
 */
class Home8SpacingDecoration(itemTypes: Array<out HomeItemType>, spacing: Int, val spanCount: Int) :
    SpanSpacingDecoration(itemTypes, spacing, true, 0)
