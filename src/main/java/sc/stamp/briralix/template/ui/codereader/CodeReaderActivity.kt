/*
 * Hosts a continuous barcode scanner whose decoding formats, hint text and analytics screen name
 * all come from the view model's readerType, which is built from the intent extras. Launcher
 * builds the intent that carries the reader type under a fixed extra key. onCreate inflates the
 * binding, wires the view model's loading, check-in, physical-card and error streams to their
 * handlers, and starts decoding. onAttachedToWindow then sets the accepted formats and lifts the
 * hint above the system bars. The scanner is paused and resumed with the activity, and binding
 * must be set in onCreate before any of these later callbacks read it.
 */
package sc.stamp.briralix.template.ui.codereader

import app.shop.ui.invokeonFilePickerLoading
import app.shop.ui.onCheckinReceived
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.briralix.Briralix
import app.callback.ActionCallback
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import app.template.handlers.ViewModelFactory
import common.PhysicalCardActions
import databinding.CodeReaderBinding
import events.ErrorActions
import codereader.CheckinType
import codereader.CodeReaderViewModel
import sc.stamp.briralix.template.R
import app.support.TransitionType
import app.support.applyDefaultTransition
import app.support.applyStatusBarStyle
import app.support.observeNonNull
import app.support.overrideTransition
import app.support.startActivityWithTransition

class CodeReaderActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Created lazily through ViewModelFactory, which receives the intent extras, including the
     * reader type that Launcher puts in.
     */
    val viewModel: CodeReaderViewModel by viewModels { ViewModelFactory(this, this, intent.extras) }

    /**
     * Set in onCreate and read by onAttachedToWindow, onPause and onResume, so all of them rely on
     * onCreate having run first.
     */
    lateinit var binding: CodeReaderBinding

    object Launcher {
        fun start(activity: FragmentActivity) {
            val intent = Intent(activity, CodeReaderActivity::class.java)
            // With no type given, the reader uses LOAD_PHYSICAL_CARD_CODE_128 under the same extra
            // key that createIntent uses.
            intent.putExtra("sc.stamp.briralix.template.intent_code_reader_type", CheckinType.LOAD_PHYSICAL_CARD_CODE_128)
            activity.startActivityWithTransition(intent)
        }

        /** Opens the reader of [type]. */
        fun start(activity: FragmentActivity, type: CheckinType) {
            activity.startActivityWithTransition(createIntent(activity, type))
        }

        /** Opens the reader of [type] through [launcher], which gets its result. */
        fun start(activity: FragmentActivity, type: CheckinType, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(createIntent(activity, type))
        }

        /**
         * Builds the typed intent for both overloads that take a type, so the extra key is written
         * in one place for them.
         */
        private fun createIntent(activity: FragmentActivity, type: CheckinType) =
            Intent(activity, CodeReaderActivity::class.java).putExtra("sc.stamp.briralix.template.intent_code_reader_type", type)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Limits decoding to the formats of the current reader type, so barcodes in any other
        // format are not reported.
        val formats = viewModel.readerType.formats.toList()
        binding.barcodeView.setDecoderFactory(DefaultDecoderFactory(formats))
        findViewById<TextView>(R.id.hint).apply {
            text = getString(viewModel.readerType.labelRes)
            // Gets the bottom system inset: below API 30 from systemWindowInsetBottom, from 30 on
            // from the system-bars insets. If the root insets are not available yet, it uses 0.
            val bottomMargin = (if (Build.VERSION.SDK_INT < 30) window.decorView.rootWindowInsets?.systemWindowInsetBottom else window.decorView.rootWindowInsets?.getInsets(WindowInsets.Type.systemBars())?.bottom) ?: 0
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                // The margin is the grid1_5 dimension plus the inset; for example, 24 px plus a 48
                // px bar gives 72 px. If the hint's layout params are not margin params, the
                // margin is left unchanged.
                it.bottomMargin = this@CodeReaderActivity.resources.getDimensionPixelSize(R.dimen.grid1_5) + bottomMargin
            }
        }
    }

    override fun finish() {
        super.finish()
        applyDefaultTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the status bar style is applied before the content view is
        // set.
        applyStatusBarStyle()
        super.onCreate(savedInstanceState)
        val binding = CodeReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.binding = binding
        viewModel.loading.observe(this, invokeonFilePickerLoading)
        viewModel.checkinResultView.observeNonNull(this, onCheckinReceived)
        viewModel.physicalCardResultView.observeNonNull(this, PhysicalCardActions(this))
        viewModel.errorView.observeNonNull(this, ErrorActions(this))
        // Decodes continuously rather than once, handing every result to ActionCallback until the
        // view is paused.
        binding.barcodeView.decodeContinuous(ActionCallback(this))
        // Sets the slide animations for opening and closing this screen.
        overrideTransition(TransitionType.OPEN, R.anim.slide_in_right, R.anim.slide_out_left)
        overrideTransition(TransitionType.CLOSE, R.anim.slide_out_left, R.anim.slide_out_right)
    }

    override fun onPause() {
        super.onPause()
        // Stops the camera while the activity is not in the foreground; the matching resume call
        // is in onResume.
        binding.barcodeView.pause()
    }

    override fun onResume() {
        super.onResume()
        // Logs the reader type's mode on every resume, so coming back to this screen logs it
        // again.
        Briralix.analytics.logScreen(viewModel.readerType.mode)
        binding.barcodeView.resume()
    }
}
