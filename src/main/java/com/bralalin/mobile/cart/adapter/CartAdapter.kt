/*
 * Binds shopping cart lines into cart cells and reacts to cell actions by opening a components
 * screen or a quantity dialog through the presenter. Binding is delegated to `CartLineCellBinder`
 * for each line. While attached to a `RecyclerView`, the adapter observes the view model's updated
 * item ids. The registration is made on attach and removed on detach, so each attach adds exactly
 * one.
 */
package com.bralalin.mobile.cart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bralalin.mobile.R
import com.bralalin.mobile.cart.CartViewModel
import com.bralalin.mobile.cart.ComponentsCartFragment
import com.bralalin.mobile.databinding.CartCellBinding
import com.bralalin.mobile.fragment.UpdateQuantityFragment
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.applyBinding
import com.melverix.Presenter
import com.melverix.showWhenLifecycleReady
import core.bralalin.cart.model.ShoppingCartLine
import core.utils.getAppContext
import unnamed.ChangeObserver
import unnamed.CartItemActionCallback
import unnamed.CartLineCellBinder

class CartAdapter(val presenter: Presenter, val cartViewModel: CartViewModel, items: List<ShoppingCartLine>, val groupId: String) :
    BoundListAdapter<CartCellBinding, ShoppingCartLine>(R.layout.cart_cell, 36 /* data binding variable id */, items) {
    /**
     * This single pool belongs to the adapter and is public, so other code can share recycled
     * views through it.
     */
    val accessoryPool = RecyclerView.RecycledViewPool()
    private val cartChangeObserver = ChangeObserver(this, 0)

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): CartCellBinding {
        return CartCellBinding.inflate(inflater, parent, false)
    }

    override fun onBindingRecycled(binding: CartCellBinding) {
        super.onBindingRecycled(binding)
        Glide.with(getAppContext()).clear(binding.productImage)
        // Detaching the nested lists' adapters and clearing both image loads keeps a recycled cell
        // from holding on to the previous line's content.
        binding.selectedAccessoriesList.adapter = null
        binding.unselectedAccessoriesList.adapter = null
        binding.priceMessageRv.adapter = null
        binding.componentsPreviewImages.adapter = null
        Glide.with(getAppContext()).clear(binding.protectionPlanImage)
    }

    override fun onBind(binding: CartCellBinding, variable: ShoppingCartLine) {
        binding.applyBinding(CartLineCellBinder(variable, this, binding, 0))
    }

    fun showComponents(line: ShoppingCartLine) {
        // The components screen gets the parent line id, this adapter's group id and the line's
        // rollup title as arguments.
        presenter.startFragment(
            ComponentsCartFragment::class.java to bundleOf(
                "componentParentId" to line.id,
                "componentGetItGroup" to groupId,
                "componentSubtitle" to line.cartProduct.shorthandComponentRollupTitle
            ),
            null
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The observer is tied to the presenter's view-binding lifecycle owner, so it also stops
        // receiving updates when that lifecycle ends, even without a detach.
        cartViewModel.updatedItemIds.observe(presenter.viewbindingLifecycleOwner, cartChangeObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        cartViewModel.updatedItemIds.removeObserver(cartChangeObserver)
    }

    fun showQuantityDialog(line: ShoppingCartLine) {
        // The dialog opens with the line's current quantity under the tag "QTY". It is shown once
        // the presenter's lifecycle is ready, and its result goes to a callback built for this
        // adapter and line.
        UpdateQuantityFragment.newInstance(line.quantity).showWhenLifecycleReady(
            presenter, "QTY", CartItemActionCallback(
                this, line, 0
            )
        )
    }
}
