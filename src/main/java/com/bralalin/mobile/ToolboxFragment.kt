/*
 * Shows the toolbox menu in a NavigationView and passes each selected item's id, with this
 * fragment, to NavigationMap.navigate. The listener returns true, so every item counts as handled.
 */
package com.bralalin.mobile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.databinding.NavigationMenuBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.utils.NavigationMap

class ToolboxFragment : BralalinBoundFragment<NavigationMenuBinding>(R.layout.navigation_menu) {
    override val title: CharSequence get() = "Toolbox"

    private fun NavigationMenuBinding.onBindingCreated() {
        // A null tint list keeps the menu icons in their own colors.
        navigationView.itemIconTintList = null

        navigationView.inflateMenu(R.menu.toolbox_menu)
        navigationView.setNavigationItemSelectedListener { item ->
            NavigationMap.navigate(item.itemId, this@ToolboxFragment)
            true
        }
    }

    override fun scrollToTop() {
        val b = getBinding() ?: return
        // The NavigationView's first child is cast to the RecyclerView that holds its items, so
        // scrolling moves the menu list.
        val recycler = b.navigationView.getChildAt(0) as RecyclerView
        recycler.smoothScrollToPosition(0)
    }

    override fun getBinding(view: View): NavigationMenuBinding {
        val binding = NavigationMenuBinding.bind(view)
        binding.onBindingCreated()
        return binding
    }
}
