package sc.stamp.briralix.data.screen.component

import android.os.Parcelable
import D5.b_2

/**
 * Sealed, so every component type is declared in this module; name records which kind each
 * instance is.
 */
sealed class Component(
    val name: Name
) : Parcelable {
    abstract val contents: List<ComponentContent>

    enum class Name {
        // The annotation string is the name this constant is mapped to; changing it changes which
        // input matches.
        @b_2("null")
        NULL,

        @b_2("banner")
        BANNER,

        @b_2("card")
        CARD,

        @b_2("text")
        TEXT,

        @b_2("row")
        ROW,

        @b_2("search_bar")
        SEARCH_BAR;
    }

    companion object {

        /**
         * A single shared Null instance.
         */
        val NULL: Null = Null()
    }
}
