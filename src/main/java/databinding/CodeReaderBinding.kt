/*
 * Inflates code_reader without a parent and keeps its root together with the barcode scanner view
 * found by R.id.barcodeView, so the reader screen reaches the scanner without another lookup.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import sc.stamp.briralix.template.R

/** View binding of layout code_reader. */
class CodeReaderBinding(private val rootView: View, val barcodeView: DecoratedBarcodeView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): CodeReaderBinding {
            val root = inflater.inflate(R.layout.code_reader, null, false)
            return CodeReaderBinding(root, root.findViewById(R.id.barcodeView))
        }
    }
}
