/*
 * Maps a clicked character index in annotated text to a shop id: the first URL annotation covering
 * that index supplies the id, and indexes with none are ignored.
 */
package app.shop.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi

class ShopIndexClickHandler(
	private val selection: AnnotatedString,
	private val onShopSelected: (String) -> Unit
): (Int) -> Unit {
	@OptIn(ExperimentalTextApi::class)
	override fun invoke(index: Int) {
		val annotation = selection.getUrlAnnotations(index, index).firstOrNull()
		annotation?.let {
			val shopId = it.item.url
			onShopSelected(shopId)
		}
	}
}
