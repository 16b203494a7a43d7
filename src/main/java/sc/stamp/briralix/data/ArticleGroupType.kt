package sc.stamp.briralix.data

import com.google.gson.annotations.SerializedName

/**
 * JSON values map to constants through SerializedName, e.g. "pickup" to PICK_UP.
 */
enum class ArticleGroupType {
    @SerializedName("top") TOP,
    @SerializedName("pickup") PICK_UP,
    @SerializedName("multi_column") MULTI_COLUMN
}
