package app.home

import android.webkit.WebView
import callbacks.SharedCallback
import elements.CallbackElement
import elements.Element
import errors.ErrorMessageFormatter
import keys.ActionKeys
import runtime.MutableValue
import sc.stamp.briralix.data.Badge
import sc.stamp.briralix.data.type.AppItemType
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment
import sc.stamp.briralix.template.ui.shops.ShopsFragment
import sc.stamp.briralix.template.ui.stores_ec.VeldeNorWebViewFragment
import semantics.PropertyReceiver
import state.ValueHolder
import store.StateHolder
import store.WebState
import web.WebLoader

// One callback class shared by several call sites; kind selects the behaviour.
public class HomeCallback(
  public val kind: Int,
  public val target: Any
) : (Any?) -> Any? {
  override public fun invoke(value: Any?): Any? {
    // Each kind casts target and value to a different type; a mismatched pairing fails with
    // ClassCastException.
    when (kind) {
      0 -> {
        (target as List<*>)[(value as Number).toInt()]
        return null
      }

      1 -> return CallbackElement(value as Element, target as Function1<*, *>)

      2 -> return !(target as androidx.navigation.c_2).l.containsKey((value as androidx.navigation.h_2).a0)

      3 -> {
        val error = value as Throwable?
        val fragment = target as ShopsFragment
        val ctx = fragment.context
        if (ctx != null) {
          fragment.binding.errorView.errorText.text =
            if (error != null) ErrorMessageFormatter.formatError(error, ctx) else ""
        }
        return Unit
      }

      4 -> {
        val fragment = target as VeldeNorWebViewFragment
        val binding = fragment.binding
        (binding.webView as WebView).loadUrl(fragment.initialUrl)
        return Unit
      }

      5 -> {
        (target as WebLoader).loadUrl(value as String)
        return Unit
      }

      // True when the value differs from the holder's current value.
      6 -> return value != (target as ValueHolder).current.value

      7 -> {
        (value as PropertyReceiver).put(ActionKeys.action, SharedCallback(4, target as MutableValue))
        return Unit
      }

      8 -> {
        val error = value as Throwable?
        val holder = target as StateHolder
        if (error != null) {
          holder.state.value = WebState.Error(error)
        }
        // The file path is removed from the shared active set under the class-wide lock, whether
        // or not there was an error.
        synchronized(StateHolder.lock) {
          StateHolder.activeFiles.remove(holder.file().absolutePath)
        }
        return Unit
      }

      9 -> {
        val badge = value as Badge?
        val activity = target as TemplateActivity
        activity.populateMenu(activity.binding.bottomNav.menu, activity.viewModel.navigation.value.orEmpty(), badge)
        // The badge goes on the first allowed WEB navigation item only; if there is none, only the
        // menu is repopulated.
        val firstWebItem = activity.navigationItems.firstOrNull { it.type === AppItemType.WEB && activity.isUrlAllowed(it.link) }
        if (firstWebItem != null) {
          val itemId = firstWebItem.destinationId
          activity.updateBadge(activity.binding.navigationBar.getOrCreateBadge(itemId), badge, activity)
        }
        return Unit
      }

      else -> {
        (target as ShopifyWebViewFragment).binding.backupWebView.reload()
        return Unit
      }
    }
  }
}
