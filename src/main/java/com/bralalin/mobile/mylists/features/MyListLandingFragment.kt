/*
 * Builds the navigation screen that lists the user's lists and opens the list-creation flow. The
 * view binding is created in getBinding, which wires the scroll listener, the floating button, the
 * navigation callbacks and the observer on MyListManager's list flow. Each list emission rebuilds
 * the navigation menu, and each menu item carries an Intent whose extras are later passed to
 * MyListFragment. A successful creation result reopens MyListFragment with the returned extras
 * plus a NEW_LIST flag.
 */
package com.bralalin.mobile.mylists.features

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ActivityMyListLandingBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.mylists.features.create.CreateMyListActivity
import com.bralalin.mobile.mylists.features.manage.MyListFragment
import com.bralalin.mobile.view.FloatingActionButtonScrollListener
import core.bralalin.list.MyListManager
import core.bralalin.list.model.MyList
import core.bralalin.list.model.groups
import core.utils.isNotEmpty

class MyListLandingFragment : BralalinBoundFragment<ActivityMyListLandingBinding>(R.layout.activity_my_list_landing) {

    /**
     * Pairs the launcher with the activity class it targets, so launchForResult in onFabClick
     * receives both in one value.
     */
    private val createListResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onCreateListResult(result)
    } to CreateMyListActivity::class.java

    /**
     * Does nothing unless the result is RESULT_OK and the returned Intent has extras; that bundle
     * is reused as the presenter's arguments.
     */
    internal fun onCreateListResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.extras?.apply {
                putBoolean("NEW_LIST", true)
                startPresenter(MyListFragment::class.java, this)
            }
        }
    }

    private fun onBindingCreated(binding: ActivityMyListLandingBinding) {
        // Casts the navigation view's first child to RecyclerView; the cast throws if that child
        // is anything else.
        val recyclerView = binding.myListsNavigation.getChildAt(0) as RecyclerView

        val lm = recyclerView.layoutManager as LinearLayoutManager
        recyclerView.addOnScrollListener(FloatingActionButtonScrollListener(lm, binding.myListsCreateButton))

        binding.myListsCreateButton.apply {
            show()
            setOnClickListener(::onFabClick)
        }

        binding.myListsNavigation.setNavigationItemSelectedListener(::onNavigationItemSelected)

        // Observation is tied to viewbindingLifecycleOwner, and each emission calls
        // onMyListsChanged.
        MyListManager.listsFlowAndRefresh.asLiveData().observe(viewbindingLifecycleOwner, ::onMyListsChanged)
    }

    internal fun onFabClick(view: View) {
                // At most 200 lists can be created
                if (MyListManager.listsFlow.value.size < 200) {
                    launchForResult(createListResult) { }
                } else
                    makeDialog(null, R.string.limit_allow_shoppinglist_create_200).show(null)
    }

    internal fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
            // Extras are null for the wish-list item, whose Intent has none, and hold MY_LIST for
            // items added in onMyListsChanged; returning true marks every selection as handled.
            startPresenter(MyListFragment::class.java, menuItem.intent?.extras)
            return true
    }

    internal fun onMyListsChanged(lists: List<MyList>) {
            this.binding?.myListsNavigation?.apply {
                // Clearing and re-inflating first keeps repeated emissions from duplicating items.
                menu.clear()
                inflateMenu(R.menu.my_lists)
                val menu = this.menu

                lists.forEach { list: MyList ->
                    if (list.wishlist) {
                        // With lists [wish list] the item is shown; with [wish list, A] it is
                        // hidden and the wish list appears as an ordinary ungrouped entry below.
                        menu.findItem(R.id.my_list_my_wish_list).isVisible = lists.size == 1
                        menu.findItem(R.id.my_list_my_wish_list).intent = Intent()
                    }
                    // Ungrouped lists get their own entries only when more than one list exists; a
                    // single ungrouped list that is not a wish list adds nothing.
                    if (lists.size > 1 && list.group.isNullOrEmpty()) {
                        menu.add(11, Menu.NONE, Menu.NONE, list.name)
                            .setIcon(R.drawable.ic_list).intent = Intent().putExtra("MY_LIST", list)
                    }
                }

                lists.groups.forEach { groupName ->
                    if (groupName.isNotEmpty()) {
                        menu.addSubMenu(groupName).apply {
                            lists.forEach { list ->
                                if (groupName == list.group) {
                                    add(11, Menu.NONE, Menu.NONE, list.name)
                                        .setIcon(R.drawable.ic_list).intent = Intent().putExtra("MY_LIST", list)
                                }
                            }
                        }
                    }
                }
            }
    }

    override fun scrollToTop() {
        // Uses the same first-child RecyclerView cast as onBindingCreated.
        binding?.myListsNavigation?.apply {
            (getChildAt(0) as RecyclerView).smoothScrollToPosition(0)
        }
    }

    /**
     * onBindingCreated runs on each bind.
     */
    override fun getBinding(view: View): ActivityMyListLandingBinding =
        ActivityMyListLandingBinding.bind(view).also { onBindingCreated(it) }

    override val title: CharSequence get() = "My Lists"
}
