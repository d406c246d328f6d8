/*
 * Binds product components to cells through BoundListAdapter. When a cell is recycled, it clears
 * the Glide request for the cell's accessories image after the base recycle runs.
 */
package com.bralalin.mobile.products

import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bralalin.mobile.databinding.ProductMmlCellBinding
import com.bralalin.mobile.view.BoundListAdapter
import core.bralalin.products.model.ProductComponent
import core.utils.appContext

class ProductComponentAdapter(
    layoutId: Int,
    stateId: Int,
    list: List<ProductComponent>
) : BoundListAdapter<ProductMmlCellBinding, ProductComponent>(layoutId, stateId, list) {
    override fun recycle(binding: ProductMmlCellBinding) {
        val bind = binding as ProductMmlCellBinding
        super.recycle(bind)
        Glide.with(appContext).clear(bind.accessoriesImage)
    }
}
