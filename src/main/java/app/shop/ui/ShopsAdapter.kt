/*
 * Shows ShopModel items in a RecyclerView list, diffing updates with ShopDiffCallback. Each bound
 * row shows the shop's picture and name and routes clicks through ShopItemViewModelClickListener
 * to the view model. The distance text appears only when the adapter was built with showDistance
 * and the shop has a display distance.
 */
package app.shop.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShopItemBinding
import app.support.loadImage
import sc.stamp.briralix.model.ShopModel

internal class ShopsAdapter(
	private val viewModel: ShopListViewModel,
	private val showDistance: Boolean
) : ListAdapter<ShopModel, ShopsAdapter.ShopViewHolder>(ShopDiffCallback()) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder = ShopViewHolder(
		ShopItemBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)
	)

	override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
		val shop = getItem(position)
		viewModel.let { vm ->
			holder.binding.let {
				// The listener is replaced on every bind, so a recycled row never keeps the
				// previous shop's click target.
				it.root.setOnClickListener(
					ShopItemViewModelClickListener(
						vm,
						shop
					)
				)
				it.image.loadImage(shop.attributes.pictureUrl)
				it.name.text = shop.attributes.name
				val distance = shop.attributes.displayDistance
				it.distance.text = distance
				it.distance.visibility = if (showDistance && distance != null) View.VISIBLE else View.GONE
			}
		}
	}

	internal class ShopViewHolder(val binding: ShopItemBinding) :
		RecyclerView.ViewHolder(binding.root) {

		companion object {
			const val viewType = 0
		}
	}
}
