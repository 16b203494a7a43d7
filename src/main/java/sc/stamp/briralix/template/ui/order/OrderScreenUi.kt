/*
 * Draws the details of one order as a single lazy column: a title, a block of key/value facts
 * about the order, then one row per purchased item. content takes the Success state and passes its
 * order to orderCard, which builds the private sections. A tap on an item's link is sent out
 * through the OrderItemClickHandler. Every text uses the theme's text colour with fixed font
 * sizes, line heights and letter spacing.
 */
package sc.stamp.briralix.template.ui.order

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.format.formatNumber
import app.style.withLetterSpacing
import app.style.withLineHeight
import app.support.formatDate
import app.ui.appColors
import sc.stamp.briralix.data.Order

object OrderScreenUi {

  /**
   * Success, which carries the loaded order, is the only case, and content accepts nothing else.
   */
  sealed class OrderUiState {
    class Success(val order: Order) : OrderUiState()
  }

  @Composable
  fun orderCard(order: Order, handler: OrderItemClickHandler, modifier: Modifier) {
    LazyColumn(modifier = modifier) {
      item { sectionTitle() }
      item { orderDetails(order, Modifier.padding(horizontal = 20.dp)) }
      // Each entry in order.items becomes its own lazy item, so rows are composed only as they
      // scroll into view.
      items(order.items) { item ->
        itemRow(item, handler::onItemClick, Modifier.padding(20.dp))
      }
    }
  }

  @Composable
  private fun sectionTitle(modifier: Modifier = Modifier) {
    val style = LocalTextStyle.current
      .copy(color = appColors().text, fontSize = 16.sp, fontWeight = FontWeight.Bold)
      .withLineHeight(1.2f)
      .withLetterSpacing(0.02f)
    Text(stringResource(2131886286), modifier = modifier.padding(20.dp), style = style)
  }

  @Composable
  private fun orderDetails(order: Order, modifier: Modifier) {
    Column(modifier) {
      // mapOf keeps insertion order, so rows show in the order written here. If two labels
      // resolved to the same string, the later pair would replace the earlier one and that row
      // would not show.
      val rows = mapOf(
        stringResource(2131886287) to order.identifier,
        stringResource(2131886290) to order.shopBranchName,
        stringResource(2131886285) to formatDate("yyyy/MM/dd HH:mm", order.orderedAt),
        stringResource(2131886318) to "¥${formatNumber(order.totalPrice)}",
        stringResource(2131886295) to stringResource(2131886294, formatNumber(order.pointsAcquired))
      )
      // A 14 dp spacer goes between rows but not after the last one. With five entries, indices 0
      // to 3 are followed by a spacer, and index 4 (rows.size - 1) is not.
      rows.entries.forEachIndexed { index, (key, value) ->
        keyValueRow(key, value)
        val isLast = index == rows.size - 1
        if (!isLast) {
          Spacer(Modifier.height(14.dp))
        }
      }
    }
  }

  @Composable
  private fun itemRow(item: Order.Item, onClick: (Order.Item) -> Unit, modifier: Modifier) {
    Column(modifier) {
      Text(
        item.productName,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = LocalTextStyle.current
          .copy(color = appColors().text, fontSize = 14.sp, fontWeight = FontWeight.Bold)
          .withLineHeight(1.4f)
          .withLetterSpacing(0.02f)
      )
      Spacer(Modifier.height(7.dp))
      // Variations are joined with a full-width ideographic space. When the list is empty, the
      // text and its spacer are both skipped, so the price line sits 7 dp below the name.
      if (item.variations.isNotEmpty()) {
        Text(
          item.variations.joinToString("\u3000"),
          overflow = TextOverflow.Ellipsis,
          maxLines = 2,
          style = LocalTextStyle.current
            .copy(color = appColors().text, fontSize = 14.sp, fontWeight = FontWeight.Normal)
            .withLineHeight(1.4f)
            .withLetterSpacing(0.02f)
        )
        Spacer(Modifier.height(7.dp))
      }
      // The quantity and the formatted tax-inclusive price fill the arguments of a format string
      // resource.
      Text(
        stringResource(2131886289, item.quantity, formatNumber(item.priceWithTax)),
        style = LocalTextStyle.current
          .copy(color = appColors().text, fontSize = 14.sp, fontWeight = FontWeight.Normal)
          .withLineHeight(1.2f)
          .withLetterSpacing(0.02f)
      )
      // The link and its spacer show only when hasValidUrl is true. A tap passes the whole item to
      // onClick, which orderCard connects to handler.onItemClick.
      if (item.hasValidUrl) {
        Spacer(Modifier.height(7.dp))
        val linkText = stringResource(2131886151)
        val linkStyle = LocalTextStyle.current
          .copy(
            color = appColors().text,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textDecoration = TextDecoration.Underline
          )
          .withLineHeight(1.2f)
          .withLetterSpacing(0.02f)
        Text(linkText, modifier = Modifier.clickable { onClick(item) }, style = linkStyle)
      }
    }
  }

  @Composable
  fun keyValueRow(
    key: String,
    value: String,
    modifier: Modifier = Modifier,
    valueFontWeight: FontWeight? = null
  ) {
    val keyStyle = LocalTextStyle.current
      .copy(color = appColors().text, fontSize = 14.sp, fontWeight = FontWeight.Normal)
      .withLineHeight(1.2f)
      .withLetterSpacing(0.02f)
    // SpaceBetween places the key at the left edge and the value at the right edge of the full
    // width.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
      Text(key, style = keyStyle)
      // A null valueFontWeight falls back to the key's Normal weight, so the value looks different
      // only when the caller passes a weight.
      Text(value, style = keyStyle.copy(fontWeight = valueFontWeight ?: keyStyle.fontWeight))
    }
  }

  /**
   * Only the Success state is accepted, so the order must already be loaded when this is called.
   */
  @Composable
  fun content(uiState: OrderUiState.Success, handler: OrderItemClickHandler, modifier: Modifier) {
    orderCard(uiState.order, handler, modifier)
  }
}
