package io

internal object PathUtils {
    // Splits the part before the first delimiter at '/', then joins the rest back onto its last segment
    fun splitPathSegments(path: String, delimiter: String): ArrayList<String> {
        val segments = path.split(delimiter).toMutableList()
        val splitIds = segments.removeFirst().split("/").toMutableList() as ArrayList<String>

        if (segments.isNotEmpty()) {
            val last = splitIds.removeLastOrNull()
            val containerPath = (last ?: "") + "$delimiter${
                segments.joinToString(delimiter)
            }"
            splitIds.add(containerPath)
        }
        return splitIds
    }

    /**
     * Case-insensitive. "http" also matches "https". "//" matches protocol-relative paths.
     */
    fun isUrl(path: String): Boolean =
        path.startsWith("http", true) ||
            path.startsWith("ftp://", true) ||
            path.startsWith("ftps://", true) ||
            path.startsWith("file:/", true) ||
            path.startsWith("//")
}
