package app.lazy.list

/** R8's name for Compose foundation's LazyItemScope. */
typealias ShopStampViewModel = androidx.compose.foundation.lazy.LazyItemScope
