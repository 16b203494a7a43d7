package home

// Home layout 9's product grid spacing is layout 8's.
typealias GridSpacingItemDecoration = app.home.Home8SpacingDecoration
/**
 * Item kinds the spacing decorations match on, under home layout 9's name.
 */
typealias SpacedItemType = app.home.HomeItemType
