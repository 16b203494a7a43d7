package sc.stamp.briralix.template.ui

import sc.stamp.briralix.data.AppItem
import sc.stamp.briralix.data.TemplateAppMeta
import sc.stamp.briralix.data.base.Data

/**
 * The states of a content load: not started, loading, loaded with items and app meta, or failed.
 */
sealed class ContentState {
    data object Init : ContentState()
    data object Loading : ContentState()
    class Success(
        val items: List<Data<AppItem>>,
        val meta: TemplateAppMeta
    ) : ContentState()
    class Error(
        exception: Exception? = null
    ) : ContentState() {
        /**
         * An Error must carry an exception. Creating one without an exception throws
         * IllegalArgumentException immediately.
         */
        val throwable: Throwable = exception ?: throw IllegalArgumentException("errorData and throwable are null")
    }
}
