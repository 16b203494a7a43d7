/*
 * Component is the sealed parcelable base for screen components: each has a fixed Name and a list
 * of contents.
 */
package sc.stamp.briralix.data.screen.component

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

sealed class Component(
    val name: Name
) : Parcelable {
    abstract val contents: List<ComponentContent>

    /**
     * Gson maps each lowercase JSON string to the constant below it, so "null" becomes NULL.
     */
    enum class Name {
        @SerializedName("null")
        NULL,

        @SerializedName("banner")
        BANNER,

        @SerializedName("card")
        CARD,

        @SerializedName("text")
        TEXT,

        @SerializedName("row")
        ROW,

        @SerializedName("search_bar")
        SEARCH_BAR;
    }

    companion object {

        /**
         * One instance, created with the companion and shared by all references.
         */
        val NULL: Null = Null()
    }
}
