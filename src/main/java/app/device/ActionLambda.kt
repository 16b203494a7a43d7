package app.device

import D.t0_2
import J.D_2
import androidx.compose.ui.geometry.Offset
import app.article.ArticleItem
import app.encoding.ByteFormatter
import app.errors.showError
import app.support.showMessageDialog
import d0.G_2
import i2.b_2
import java.io.IOException
import sc.stamp.briralix.R
import sc.stamp.briralix.data.Article
import sc.stamp.briralix.data.Checkin
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment
import sc.stamp.briralix.template.ui.shops.ShopMapFragment
import sc.stamp.briralix.template.ui.web.BaseWebFragment

/**
 * field picks the branch and fixes the types of target and argument; a mismatch throws
 * ClassCastException. Any field outside 0..11 takes the last branch.
 */
class ActionLambda(private val field: Int, private val target: Any?) :
    Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(v: Any?): Any? {
        when (field) {
            0 -> {
                val name = v as String
                (target as OpenChatInfoFragment).viewModel
                    .profileName
                    .value = name
                return Unit
            }
            1 -> {
                (target as t0_2)
                    .k(v as Offset)
                return Unit
            }
            2 -> {
                // The argument is ignored; the supplier's Offset is returned.
                return (target as () -> Offset).invoke()
            }
            3 -> {
                val selected = v as Article
                (target as ArticleItem).presenter.open(
                    selected.url
                )
                return Unit
            }
            4 -> {
                // Null-aware equality, so two nulls compare equal.
                return (v as String?) == (target as String?)
            }
            5 -> {
                // The number is narrowed to a byte first, so 300 becomes 44.
                val msg = ByteFormatter.format(
                    (v as Number).toByte()
                )
                (target as StringBuilder)
                    .append(msg)
                return Unit
            }
            6 -> {
                val error = v as Throwable
                val fragment = target as ShopMapFragment
                // Errors are shown only while the map fragment is resumed.
                if (fragment.isResumed) {
                    showError(fragment, error, false)
                }
                return Unit
            }

            7 -> {
                val error = v as Throwable
                showError(
                    target as BaseWebFragment,
                    error,
                    true
                )
                return Unit
            }

            8 -> {
                return G_2(
                    target as D_2
                )
            }

            9 -> {
                // The cast throws unless v is an IOException.
                v as IOException
                (target as b_2).d0 = true
                return Unit
            }

            10 -> {
                // Any Number is converted to Long, so 2.9 becomes 2.
                val ms = (v as Number).toLong()
                return (target as (Long) -> Any?).invoke(ms)
            }

            11 -> {
                val checkin = v as Checkin
                val title = checkin.title
                val detail = checkin.detail
                (target as TemplateActivity).showMessageDialog(title, detail)
                return Unit
            }

            else -> {
                val fragment = target as ShopifyWebViewFragment
                val title = fragment.context?.getString(R.string.channel_name_line_official)
                fragment.clearSessionAndLogout(
                    title,
                    fragment.context?.getString(R.string.already_on_official_line_message)
                )
                return Unit
            }
        }

    }
}
