/*
 * Function object whose behaviour depends on kind: 0 reads the list element at the given index,
 * discards it and returns null; 4 loads a VeldeNor fragment's initial URL; any other kind reloads
 * a Shopify fragment's backup web view.
 */
package app.home

import sc.stamp.briralix.template.ui.account.ShopifyWebViewFragment
import sc.stamp.briralix.template.ui.stores_ec.VeldeNorWebViewFragment

// One callback class shared by several call sites; kind selects the behaviour.
public class HomeCallback(
  public val kind: Int,
  public val target: Any
) : (Any?) -> Any? {
  override public fun invoke(value: Any?): Any? {
    when (kind) {
      0 -> {
        (target as List<*>)[(value as Number).toInt()]
        return null
      }

      4 -> {
        val fragment = target as VeldeNorWebViewFragment
        val binding = fragment.binding
        binding.webView.loadUrl(fragment.initialUrl)
        return Unit
      }

      else -> {
        (target as ShopifyWebViewFragment).binding.backupWebView.reload()
        return Unit
      }
    }
  }
}
