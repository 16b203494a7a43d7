/*
 * Function that assigns every received string as the LiveData's current value, so it must be
 * called on the main thread.
 */
package app.device

import androidx.lifecycle.MutableLiveData

class StringLiveDataSetterAlt(val liveData: MutableLiveData<String>) : Function1<String, Unit> {
    override fun invoke(s: String) {
        liveData.value = s
    }


}
