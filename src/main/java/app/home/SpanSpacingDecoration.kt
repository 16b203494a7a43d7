package app.home

/**
 * Grid spacing for the home items of [itemTypes]: [spacing] between and below the cells, and with
 * [includeEdge] the outer columns get their share plus [edgeSpacing] at the list's edges.
 */
abstract class SpanSpacingDecoration(
    itemTypes: Array<out HomeItemType>,
    val spacing: Int,
    val includeEdge: Boolean,
    val edgeSpacing: Int,
) : GridSpacingDecoration(HomeItemType.KEY, itemTypes)
