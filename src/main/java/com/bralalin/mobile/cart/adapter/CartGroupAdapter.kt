/*
 * Shows the cart as a list of expandable groups, one row per CartLineGroup, each row holding a
 * nested CartAdapter of its lines and a CartPreviewAdapter strip of thumbnails. The expanded map,
 * keyed by groupKey(), is the shared open or closed state. bindItem reads and writes it,
 * onViewRecycled restores rows from it, and updateGroups rewrites it before replacing the list.
 * Because getItemViewType returns the group key, a recycled holder finds its group's state through
 * itemViewType. The companion's expandBinding and collapseBinding swap the lines list for the
 * preview strip, or back, and turn the arrow with or without animation.
 */
package com.bralalin.mobile.cart.adapter

import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import androidx.recyclerview.widget.RecyclerView

import com.bralalin.mobile.cart.CartFragment
import com.bralalin.mobile.cart.CartViewModel
import com.bralalin.mobile.databinding.CartGroupBinding
import com.bralalin.mobile.utils.initializePlaces
import com.bralalin.mobile.view.BottomlessDividerItemDecoration
import com.bralalin.mobile.view.BoundViewHolder
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.addDivider
import com.bralalin.mobile.view.resetRecyclerView
import com.bralalin.mobile.view.setLayoutText
import com.bralalin.mobile.view.setMaxLength
import com.bralalin.mobile.view.setTextChangeHandler
import com.melverix.PresenterFragment

import core.bralalin.cart.model.CartLineGroup
import core.bralalin.cart.model.GetItType
import core.bralalin.cart.model.ShoppingCart
import core.bralalin.utils.updateutils.FeatureFlagName

import unnamed.CartGroupClickAction
import unnamed.CategoryResultCallback
import unnamed.CartGroupClickListener
import unnamed.CartGroupClickListener2
import unnamed.ClickActionListener2
import unnamed.DeferredViewProvider
import unnamed.IndexProvider

@Suppress("KotlinConstantConditions")
class CartGroupAdapter(
	val presenter: PresenterFragment,
	val viewModel: CartViewModel,
	var groups: List<CartLineGroup>,
	expanded: Map<Int, Boolean>
): SimpleBoundAdapter<CartGroupBinding>() {
	/**
	 * Takes the groups from cart.organizedGroups and passes them to the primary constructor.
	 */
	constructor(presenter: CartFragment, viewModel: CartViewModel, cart: ShoppingCart, expanded: Map<Int, Boolean>) : this(presenter,
		viewModel, cart.organizedGroups, expanded)

	/**
	 * toMutableMap builds a new map, so puts and clears here never reach the caller's map.
	 */
	val expanded: MutableMap<Int, Boolean> = expanded.toMutableMap()
	/**
	 * Sets the starting open or closed look once at inflation, looking up the expanded map with
	 * the position argument, and never animates.
	 */
	override fun createBinding(position: Int, inflater: LayoutInflater, parent: ViewGroup) =
		CartGroupBinding.inflate(inflater, parent, false).also { binding ->
			if (expanded[position] == true) expandBinding(binding, animate = false)
			else collapseBinding(binding, animate = false)
		}

	override fun bindItem(binding: CartGroupBinding, position: Int, adapterPosition: IndexProvider) {
		val group = groups[position]
		with(binding) {
			title.text = group.title
			groupIcon.setImageResource(group.icon.drawableResId)
			useLocationButton.setOnClickListener(CartGroupClickListener(this@CartGroupAdapter, binding, 0))
			clearAddressButton.setOnClickListener(CartGroupClickListener(this@CartGroupAdapter, binding, 1))
			// With the flag on, the entry takes a full delivery address with place suggestions;
			// with it off, it takes a zip code.
			if (FeatureFlagName.enableNewCheckout.isEnabled()) {
				// Keep all filters except length filters
				addressEntry.editText?.let { editText ->
					editText.filters = editText.filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray()
				}
				clearAddressButton.visibility = View.VISIBLE
				// Prefills the account's full address, or leaves the field empty when there is no
				// account address.
				val primaryAddress = viewModel.accountAddress?.fullAddress(false, true)
				addressEntry.setLayoutText(primaryAddress ?: "")
				addressEntry.hint = "Delivery Address"
				addressAutoComplete.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS or
						InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
				addressAutoComplete.initializePlaces(true, false, addressEntry, CategoryResultCallback(18, this@CartGroupAdapter, binding)::invoke)
				// The location button is offered only when an account address exists.
				useLocationButton.visibility = if (viewModel.accountAddress == null) View.GONE
				else View.VISIBLE
			} else {
				clearAddressButton.visibility = View.INVISIBLE
				addressEntry.hint = "Zip Code"
				useLocationButton.visibility = View.VISIBLE
				// The zip code path prefills the store id and caps input at 10 characters.
				addressEntry.setLayoutText(viewModel.storeId)
				addressEntry.editText?.setMaxLength(10)
				addressEntry.setTextChangeHandler(CartGroupClickAction(binding, 0))
			}

			// The layout stays hidden while the also-shopped cart has no value yet. The layout shows
			// only for delivery groups with a shipping estimate, and only inside CartFragment.
			deliveryLayout.visibility =
				if (group.getItType == GetItType.DELIVERY && viewModel.alsoShoppedCart.value?.summary
						?.shippingEstimateAvailable == true && presenter is CartFragment
				) {
					View.VISIBLE
				} else {
					View.GONE
				}
			headerText.text = group.headerInfo.joinToString("\n")
			// Header lines can be selected and copied except in delivery groups.
			headerText.setTextIsSelectable(!group.getItType.delivery)

			cartPreviewImages.resetRecyclerView()
			cartLines.addDivider(BottomlessDividerItemDecoration(root.context))
			// A row rebound without being recycled, as after notifyDataSetChanged, keeps its
			// CartAdapter and only swaps in the new lines. After onBindingRecycled has cleared the
			// adapter, a new one is built.
			if (cartLines.adapter == null) cartLines.adapter = CartAdapter(presenter, viewModel, group.lines, group.groupId)
			else (cartLines.adapter as CartAdapter).updateItems(group.lines)

			// The preview strip is rebuilt on every bind and runs in limited mode, since it is
			// built from a list of lines.
			cartPreviewImages.adapter = CartPreviewAdapter(group.lines, CartGroupClickAction(binding, 1)::invoke)
			detailsLayout.setOnClickListener(CartGroupClickListener2(binding, 0))

			// A group with blocking errors is forced open and recorded as expanded, and it cannot
			// be closed. The header click is removed and the arrow hidden, and INVISIBLE keeps the
			// arrow's space so the header does not shift.
			if (group.hasBlockingErrors) {
				expanded[group.groupKey()] = true
				expandBinding(binding, animate = false)
				headerLayout.setOnClickListener(null)
				expandArrow.visibility = View.INVISIBLE
			} else {
				// This branch only opens rows. A row otherwise keeps the collapsed look applied
				// when it was created or recycled.
				if (expanded[group.groupKey()] == true) expandBinding(binding, animate = false)
				headerLayout.setOnClickListener(CartGroupClickListener2(binding, 1))
				expandArrow.visibility = View.VISIBLE
			}
			expandArrow.setOnClickListener(ClickActionListener2(binding, this@CartGroupAdapter, group, 3))
		}
	}

	/**
	 * Drops both nested adapters so the row holds none of the old group's items while it sits in
	 * the pool.
	 */
	override fun onBindingRecycled(binding: CartGroupBinding) {
		binding.cartLines.adapter = null
		binding.cartPreviewImages.adapter = null
	}

	companion object {
		fun expandBinding(binding: CartGroupBinding, animate: Boolean = true) {
			with(binding) {
				val (lines, arrow) = cartLines to expandArrow
				lines.visibility = View.VISIBLE
				cartPreviewImages.visibility = View.GONE
				// Turns the arrow from 0 to -180 degrees about its centre over 350 ms. fillAfter
				// keeps the end angle drawn, and onAnimationStart zeroes the view's rotation so
				// the animation is not added on top of an earlier static -180. Without animation,
				// the rotation is set straight to -180.
				if (animate) {
					val rotate =
						RotateAnimation(0f, -180f, RotateAnimation.RELATIVE_TO_SELF, .5f, RotateAnimation.RELATIVE_TO_SELF, .5f).apply {
							fillAfter = true
							duration = 350
							interpolator = LinearInterpolator()
							setAnimationListener(object : Animation.AnimationListener {
								override fun onAnimationEnd(animation: Animation) {}
								override fun onAnimationRepeat(animation: Animation) {}
								override fun onAnimationStart(animation: Animation) {
									arrow.rotation = 0f
								}
							})
						}
					arrow.startAnimation(rotate)
				} else arrow.rotation = -180f
			}
		}

		fun collapseBinding(binding: CartGroupBinding, animate: Boolean = true) {
			with(binding) {
				val (lines, arrow) = cartLines to expandArrow
				lines.visibility = View.GONE
				cartPreviewImages.visibility = View.VISIBLE
				// This is the reverse of the expand animation, from -180 back to 0 degrees, with
				// the same zeroing at start. Without animation, the rotation is set straight to 0.
				if (animate) {
					val rotate =
						RotateAnimation(-180f, 0f, RotateAnimation.RELATIVE_TO_SELF, .5f, RotateAnimation.RELATIVE_TO_SELF, .5f).apply {
							fillAfter = true
							duration = 350
							interpolator = LinearInterpolator()
							setAnimationListener(object : Animation.AnimationListener {
								override fun onAnimationEnd(animation: Animation) {}
								override fun onAnimationRepeat(animation: Animation) {}
								override fun onAnimationStart(animation: Animation) {
									arrow.rotation = 0f
								}
							})
						}
					arrow.startAnimation(rotate)
				} else arrow.rotation = 0f
			}
		}
	}

	override fun getItemCount() = groups.size

	/**
	 * Each group key is its own view type, so holders are reused only among groups with the same
	 * key.
	 */
	override fun getItemViewType(position: Int) = groups[position].groupKey()

	override fun onViewRecycled(holder: BoundViewHolder<CartGroupBinding>) {
		super.onViewRecycled(holder)
		val binding = holder.binding
		val viewType = holder.itemViewType
		// Puts the recycled row back to its group's stored state, without animation, so the next
		// bind starts from the right look.
		if (expanded[viewType] == true) expandBinding(binding, animate = false)
		else collapseBinding(binding, animate = false)
	}

	/**
	 * A single new group opens automatically when the list was empty or held one open group. For
	 * example, old [A open] and new [B] leaves expanded as {B: true}, while old [A, B] and new [C]
	 * keeps the map as it was. An empty list clears all state.
	 */
	fun updateGroups(groups: List<CartLineGroup>) {
		val newSize = groups.size
		if (newSize == 1 && (this.groups.isEmpty() || this.groups.size == 1 &&
					expanded[this.groups.first().groupKey()] == true)
		) {
			expanded.apply {
				clear()
				put(groups.first().groupKey(), true)
			}
		} else if (groups.isEmpty()) expanded.clear()
		this.groups = groups
		notifyDataSetChanged()
	}

	/**
	 * Created on first access and emptied when the adapter leaves its RecyclerView, so pooled
	 * views are not kept.
	 */
	val recycledViewPool by lazy { RecyclerView.RecycledViewPool() }

	override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
		super.onDetachedFromRecyclerView(recyclerView)
		recycledViewPool.clear()
	}
}
