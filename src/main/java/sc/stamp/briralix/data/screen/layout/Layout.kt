package sc.stamp.briralix.data.screen.layout

import android.os.Parcelable

import D5.b_2

/**
 * Each subclass records its kind in name, but writeToParcel in the subclasses shown never writes
 * it, so the concrete type must be known when reading.
 */
sealed class Layout(val name: Name) : Parcelable {
    enum class Name {
        /**
         * The annotation strings give the lowercase name used for each constant outside Kotlin.
         */
        @b_2("vertical_grid")
        VERTICAL_GRID,

        @b_2("horizontal_grid")
        HORIZONTAL_GRID,

        @b_2("carousel")
        CAROUSEL,

        @b_2("spacer")
        SPACER,

        @b_2("divider")
        DIVIDER,
    }
}
