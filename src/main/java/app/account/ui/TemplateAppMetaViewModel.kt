/*
 * Holds the template app meta repository for callers and exposes a read-only title LiveData.
 */
package app.account.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import sc.stamp.briralix.data.source.TemplateAppMetaRepository

class TemplateAppMetaViewModel(
    val templateAppMetaRepository: TemplateAppMetaRepository
) : ViewModel() {
    /**
     * Only this class can write the title.
     */
    private val mutableTitle = MutableLiveData<String>()
    val title : LiveData<String> = mutableTitle
}
