/*
 * Function that sets the wrapped LiveData's value to each string passed in; setValue must run on
 * the main thread.
 */
package app.device

import androidx.lifecycle.MutableLiveData

class StringLiveDataSetter(
    val liveData: MutableLiveData<String>
) : Function1<String, Unit> {
    override fun invoke(s: String) {
        liveData.value = s
    }


}
