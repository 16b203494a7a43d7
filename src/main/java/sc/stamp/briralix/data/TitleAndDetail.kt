package sc.stamp.briralix.data

data class TitleAndDetail(val title: String?, val detail: String?)
