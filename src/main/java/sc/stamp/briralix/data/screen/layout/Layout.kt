/*
 * Root of the closed set of screen layouts. Each subclass passes its fixed Name, and Gson maps the
 * JSON strings below to these constants.
 */
package sc.stamp.briralix.data.screen.layout

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

sealed class Layout(val name: Name) : Parcelable {
    enum class Name {
        @SerializedName("vertical_grid")
        VERTICAL_GRID,

        @SerializedName("horizontal_grid")
        HORIZONTAL_GRID,

        @SerializedName("carousel")
        CAROUSEL,

        @SerializedName("spacer")
        SPACER,

        @SerializedName("divider")
        DIVIDER,
    }
}
