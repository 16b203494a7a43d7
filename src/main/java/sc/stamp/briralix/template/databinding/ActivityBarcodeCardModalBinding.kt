package sc.stamp.briralix.template.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import sc.stamp.briralix.template.R

/** View binding of activity_barcode_card_modal: the modal's toolbar above its nav host. */
class ActivityBarcodeCardModalBinding(private val rootView: View, @JvmField val toolbar: MaterialToolbar) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityBarcodeCardModalBinding {
            val root = inflater.inflate(R.layout.activity_barcode_card_modal, null, false)
            return ActivityBarcodeCardModalBinding(root, root.findViewById(R.id.toolbar))
        }
    }
}
