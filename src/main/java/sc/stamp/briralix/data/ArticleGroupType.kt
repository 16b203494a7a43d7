package sc.stamp.briralix.data

import serialization.JsonName

/**
 * JSON values map to constants through JsonName, e.g. "pickup" to PICK_UP.
 */
enum class ArticleGroupType {
    @JsonName("top") TOP,
    @JsonName("pickup") PICK_UP,
    @JsonName("multi_column") MULTI_COLUMN
}
