package app.device

import android.content.DialogInterface
import app.openchat.OpenChatType

/** A row of the category picker: rows are listed in OpenChatType declaration order. */
class OpenChatTypeClickListener(private val fragment: OpenChatInfoFragment2) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Row order must match values(); an index past the last entry throws.
        fragment.viewModel.typeLiveData.value = OpenChatType.values()[which]
    }
}
