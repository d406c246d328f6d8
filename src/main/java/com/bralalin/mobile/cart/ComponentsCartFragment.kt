/*
 * Shows the cart's line groups cut down to the child components of one parent line, and leaves the
 * screen once no such group remains. The parent id, the group to open first and the subtitle come
 * from the extras, and the cart comes from the parent CartViewModel. When the binding is made, the
 * cart LiveData is mapped to the filtered groups and observed for the view's lifetime.
 * onCartGroupsLoaded builds a CartGroupAdapter while none is set and updates it after that.
 * onDestroyView keeps the adapter's expanded map so a rebuilt view restores which groups were
 * open.
 */
package com.bralalin.mobile.cart

import android.content.Intent
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.R
import com.bralalin.mobile.cart.adapter.CartGroupAdapter
import com.bralalin.mobile.cart.adapter.groupKey
import com.bralalin.mobile.databinding.CartComponentsBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.setUp
import core.bralalin.cart.model.CartLineGroup
import unnamed.LambdaDispatcher

@Suppress("unused")
class ComponentsCartFragment : BralalinBoundFragment<CartComponentsBinding>(R.layout.cart_components) {

    val viewModel: CartViewModel by lazy { parentViewModel(CartViewModel::class.java) }
    /**
     * Read on first use; a missing extra makes requireNotNull throw, so the screen must be started
     * with a parent id.
     */
    private val componentParentId: String by lazy { requireNotNull(extras.getString(COMPONENT_PARENT_ID_KEY)) }
    override val subtitle: CharSequence? get() = extras.getString(COMPONENT_SCREEN_SUBTITLE)
    override val title: CharSequence get() = getString(R.string.cart_components)
    private var autocompleteLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Names the only group that starts expanded when no saved expansion map exists.
     */
    private val groupId: String by lazy { requireNotNull(extras.getString(COMPONENT_GET_IT_GROUP)) }
    /**
     * Null until the first onDestroyView; once set, it takes the place of groupId when a new
     * adapter is built.
     */
    private var expanded: Map<Int, Boolean>? = null

    private fun onBindingCreated(binding: CartComponentsBinding) {
        binding.components.setUp()
        val typedValue = TypedValue()
        // With resolveRefs true, the attribute resolves to its final value, and its data becomes
        // the list's background color.
        requireContext().theme.resolveAttribute(android.R.attr.windowBackgroundFallback, typedValue, true)
        val windowBg = typedValue.data
        binding.components.setBackgroundColor(windowBg)

        // Null when there is no cart; each group holds the components of componentParentId in it.
        viewModel.cart.map { cart ->
            cart?.lineGroups?.map { it.copy(lines = cart.getChildComponents(componentParentId, it.groupId)) }?.filter { it.lines.isNotEmpty() }
        }.observe(viewbindingLifecycleOwner) { groups: List<CartLineGroup>? -> LambdaDispatcher(this, 26).invoke(groups) }
    }

    override fun onDestroyView() {
        // Taken before the adapter is cleared so the next view opens the same groups.
        val group = binding?.components?.adapter as CartGroupAdapter?
        expanded = group?.expanded
        // A null adapter makes onCartGroupsLoaded build a fresh one for the next view.
        binding?.components?.adapter = null
        super.onDestroyView()
    }

    companion object {
        private const val COMPONENT_PARENT_ID_KEY = "componentParentId"
        private const val COMPONENT_GET_IT_GROUP = "componentGetItGroup"
        private const val COMPONENT_SCREEN_SUBTITLE = "componentSubtitle"

        /** Shows the component [groups] of the cart, or closes the screen when none are left. */
        @JvmStatic
        fun onCartGroupsLoaded(fragment: ComponentsCartFragment, groups: List<CartLineGroup>?) {
            // On a new view, expansion comes from the saved map or, the first time, from groupId,
            // keyed by groupKey; for groups A and B with groupId B that gives A false and B true.
            if (fragment.binding?.components?.adapter == null) {
                val expanded = fragment.expanded
                fragment.binding?.components?.let { components ->
                    components.adapter = if (expanded == null) {
                        // No cart yet, so the list stays without an adapter until a non-null list
                        // arrives.
                        if (groups == null) return
                        CartGroupAdapter(fragment, fragment.viewModel, groups, groups.associate { group ->
                            groupKey(group) to (group.groupId == fragment.groupId)
                        })
                    } else {
                        if (groups == null) return
                        CartGroupAdapter(fragment, fragment.viewModel, groups, expanded)
                    }
                }
            } else {
                // With an adapter in place, a null or empty result means no components are left,
                // so the screen goes back; the adapter is still updated, with an empty list.
                if (groups.isNullOrEmpty()) {
                    fragment.back()
                }
                (fragment.binding?.components?.adapter as CartGroupAdapter).updateGroups(groups.orEmpty())
            }
        }
    }

    override fun getBinding(view: View): CartComponentsBinding {
        val binding = CartComponentsBinding(view as RecyclerView, view)
        onBindingCreated(binding)
        return binding
    }
}
