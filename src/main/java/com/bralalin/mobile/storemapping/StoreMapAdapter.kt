/*
 * Shows one page per StoreMap, in list order. Each page's view is inflated from
 * StoreMapPageBinding and wrapped in StoreMapActivity's inner StoreMapViewHolder, which fills it
 * from the map.
 */
package com.bralalin.mobile.storemapping

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.databinding.StoreMapPageBinding
import core.bralalin.storemapping.model.StoreMap

/**
 * The floor pages of [StoreMapActivity], one a floor plan.
 */
class StoreMapAdapter(private val maps: List<StoreMap>) : RecyclerView.Adapter<StoreMapActivity.StoreMapViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreMapActivity.StoreMapViewHolder {
        val binding = StoreMapPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The cast only works when the parent's context is the StoreMapActivity itself; any other
        // context throws ClassCastException.
        return (parent.context as StoreMapActivity).StoreMapViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StoreMapActivity.StoreMapViewHolder, position: Int) = holder.bind(maps[position])

    override fun getItemCount() = maps.size
}
