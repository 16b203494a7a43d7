/*
 * Shows the EC migration screen as Compose content inside a fragment and keeps screen brightness
 * at maximum while it is in front. The composition gets the view model and starts separate effects
 * for the snackbar, the first load, the first refresh, a refresh on each resume, and error
 * collection. It then draws ScaffoldContent in a Scaffold that shares one scaffold state.
 * Brightness is saved in onViewCreated, forced to 1.0 in onResume and restored in onPause.
 */
package sc.stamp.briralix.template.ui.ec_migration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import app.support.ActivityUtils
import theme.ScaffoldHost
import ui.createViewModelFactory

class ECMigrationFragment : Fragment() {

  /**
   * 画面輝度を最大にする前の画面輝度。
   * 画面から離れるときに元に戻すために使う。
   */
  private var savedBrightness: Float = 1.0f

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(
      context = requireContext(),
      attrs = null,
      defStyleAttr = 0
    ).apply {
      // The composition is disposed when the view's lifecycle owner is destroyed, so it ends with
      // the fragment's view rather than with the fragment.
      setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
      )
      setContent {
        val viewModel: ECMigrationViewModel = viewModel(
          factory = createViewModelFactory()
        )

        ScaffoldHost(null, false, false, null) {
          val scaffoldState = rememberScaffoldState()

          // Each effect keyed on Unit starts once when it enters the composition and is cancelled
          // when it leaves; recomposition does not restart it.
          LaunchedEffect(Unit) {
            showSnackbarCoroutine(viewModel, scaffoldState, this@ECMigrationFragment)
          }
          LaunchedEffect(Unit) {
            initialLoadCoroutine(viewModel)
          }
          LaunchedEffect(Unit) {
            refreshCoroutine(viewModel)
          }

          // 画面に戻ってきたときに再読み込みする
          val lifecycleOwner = LocalLifecycleOwner.current
          // Keyed on the lifecycle owner, so if the owner changes, the old observer is removed and
          // a new one is added.
          DisposableEffect(lifecycleOwner) {
            val onResumeObserver = OnResumeObserver(viewModel)
            val observer = LifecycleEventObserver { _, event -> onResumeObserver(event) }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
              lifecycleOwner.lifecycle.removeObserver(observer)
            }
          }

          LaunchedEffect(Unit) {
            collectErrorsCoroutine(viewModel, this@ECMigrationFragment)
          }

          Scaffold(scaffoldState = scaffoldState) {
            ScaffoldContent(
              viewModel = viewModel,
              fragment = this@ECMigrationFragment,
              padding = it
            )
          }
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // 変更前の画面輝度を保存する
    savedBrightness = requireActivity().window.attributes.screenBrightness
  }

  override fun onPause() {
    super.onPause()
    // 画面から離れるタイミングで元の画面輝度に戻す
    activity?.run {
      ActivityUtils.setScreenBrightness(this, savedBrightness)
    }
  }

  override fun onResume() {
    super.onResume()
    // 表示中は画面輝度を最大にする
    activity?.run {
      ActivityUtils.setScreenBrightness(this, 1.0f)
    }
  }
}
