/*
 * Shows the coupon detail screen as Compose content and can start the Play in-app review flow. The
 * companion holds the view model access and review logic, and the instance methods forward to it
 * with this fragment.
 */
package sc.stamp.briralix.template.ui.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.play.core.review.ReviewManagerFactory
import factory.fragmentViewModelFactory
import kotlinx.coroutines.tasks.await
import theme.ScaffoldHost
import app.log.AppLog

class CouponDetailFragment : Fragment() {

    val viewModel: CouponDetailViewModel by viewModels { fragmentViewModelFactory(this) }

    companion object {
        fun viewModelOf(fragment: CouponDetailFragment) = fragment.viewModel
        suspend fun requestReview(fragment: CouponDetailFragment) {
            // The review manager needs only the application context, but launching the flow still
            // needs the activity.
            val applicationContext = fragment.requireContext().applicationContext
            val manager = ReviewManagerFactory.create(applicationContext)
            try {
                // The steps run in order: the review info must be awaited before the flow can
                // launch. If the fragment has no activity, the method returns without launching.
                val reviewInfo = manager.requestReviewFlow().await()
                manager.launchReviewFlow(fragment.activity ?: return, reviewInfo).await()
            } catch (e: Exception) {
                // A failure in either step is logged at info level and not rethrown, so callers
                // continue normally.
                AppLog.i(e)
            }
        }
    }

    fun viewModelOf() = viewModelOf(this)

    suspend fun requestReview() = requestReview(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ScaffoldHost { CouponDetailComposable(this@CouponDetailFragment)() }
            }
        }
}
