package app.ui.input

import android.content.Intent
import android.view.View
import app.home.VeldeNorCartBadgeUpdaterFragment
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment
import sc.stamp.briralix.template.ui.account.SocialPlusProfileRegisterActivity
import sc.stamp.briralix.template.ui.shops.ShopListFragment
import sc.stamp.briralix.template.ui.stores_ec.VeldeNorWebViewFragment

class UiActionHandler(private val index: Int, private val target: Any?) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (index) {
            0 -> {
                // Keeps the offset between zero and the maximum
                val delta = (input as Number).toFloat()
                val scrollHost = target as ScrollerPosition
                val nextValue = scrollHost.offset.h() + delta
                // Example: offset 90, maximum 100, delta 20 returns 10 and the offset becomes 100.
                // Offset 5, delta -8 returns -5 and the offset becomes 0.
                return when {
                    nextValue > scrollHost.maximum.h() -> scrollHost.maximum.h() - scrollHost.offset.h()
                    nextValue < 0f -> -scrollHost.offset.h()
                    else -> delta
                }.also {
                    val scroller = scrollHost.offset
                    // Only the consumed amount is applied, so the offset stays within 0 to
                    // maximum.
                    scroller.g(scroller.h() + it)
                }
            }
            1 -> {
                return target as Y3.c_2
            }
            2 -> {
                val marker = input as a4.e_2
                val applier = target as K5.D_2
                // Returns null when no entry's b equals marker.
                return applier.f.firstOrNull { (it as? K5.w0_2)?.b == marker } as K5.w0_2?
            }
            3 -> {
                (target as () -> Any?).invoke()
                return kotlin.Unit
            }
            4 -> {
                val shouldShow = input as Boolean?
                val fragment = target as ShopListFragment
                val binding = fragment.binding
                // A null input throws NullPointerException.
                binding.included.indicator.visibility = if (shouldShow!!) View.VISIBLE else View.GONE
                return kotlin.Unit
            }
            5 -> {
                val progress = input as Int?
                val fragment = target as VeldeNorWebViewFragment
                fragment.binding.progressBar.let { progressBar ->
                    progressBar.setProgress(progress!!, true)
                    // The bar is hidden at 0 and at 100 or above, and shown only while progress is
                    // 1 to 99.
                    progressBar.visibility = if (progress in 1..99) View.VISIBLE else View.GONE
                }
                return kotlin.Unit
            }
            6 -> {
                val completion = target as s7.g_2<kotlin.Unit>
                return kotlin.Unit.also { completion.resumeWith(Result.success(it)) }
            }
            7 -> {
                val invalid = input as S.k_2
                val processor = target as (S.k_2) -> S.h_2
                val result = processor(invalid)
                // Locking on S.m_2.c serialises the read-modify-write of S.m_2.d.
                synchronized(S.m_2.c) { S.m_2.d = S.m_2.d.k(result.d()) }
                return result
            }
            8 -> {
                val shouldRefresh = input as Boolean?
                val activity = target as TemplateActivity
                if (shouldRefresh!!) {
                    val manager = activity.supportFragmentManager
                    // The tag lookup keeps a single badge updater when called repeatedly with
                    // true.
                    if (manager.findFragmentByTag(VeldeNorCartBadgeUpdaterFragment::class.java.simpleName) == null) {
                        val badgeUpdater = VeldeNorCartBadgeUpdaterFragment()
                        manager.beginTransaction()
                            .add(badgeUpdater, VeldeNorCartBadgeUpdaterFragment::class.java.simpleName)
                            .commit()
                    }
                }
                return kotlin.Unit
            }
            else -> {
                val fragment = target as ShopifyWebViewFragment
                // Returns without launching when the fragment has no activity or the identifier is
                // null; email may still be null.
                val activity = fragment.activity ?: return kotlin.Unit
                val identifier = fragment.viewModel.identifier.d() ?: return kotlin.Unit
                val email = fragment.viewModel.email.d()
                val intent = Intent(activity, SocialPlusProfileRegisterActivity::class.java)
                intent.putExtra("sc.stamp.briralix.template.social_plus_identifier", identifier)
                intent.putExtra("sc.stamp.briralix.template.social_plus_initial_email", email)
                A1.d_2.C(fragment.launcher, activity, intent)
                return kotlin.Unit
            }
        }
    }
}
