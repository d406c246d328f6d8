/*
 * Lets the user check several business subcategories from a list passed in the launching extras.
 * onCreate reads the full list from "SUBCATEGORY_ARRAY" and the already chosen items from
 * "SELECTED_SUBCATEGORIES". It checks the rows whose items equal a chosen one, then keeps
 * selectedSubcategories in step with later taps. BusinessSubCategoryAdapter turns each subcategory
 * into a checkable row showing its name.
 */
package com.bralalin.mobile.account.features.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import android.widget.ListView
import androidx.core.os.BundleCompat
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ActivityBusinessCategoryBinding
import com.bralalin.mobile.fragment.ModalActivity
import core.bralalin.account.model.BusinessSubcategory
import core.utils.isNotNullOrEmpty
import unnamed.ClickDispatcher

class SelectBusinessSubcategoryActivity : ModalActivity() {
    private val binding by lazy { ActivityBusinessCategoryBinding.inflate(layoutInflater) }
    val listView by lazy { binding.categoriesLv }
    /**
     * Mirrors the checked rows of listView. It starts from the incoming selection, then gains or
     * loses items as rows are tapped.
     */
    var selectedSubcategories = ArrayList<BusinessSubcategory>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentLayout(binding)

        binding.saveButton.visibility = View.VISIBLE
        // Save returns the checked subcategories under "CATEGORY_SELECTED" and closes the screen.
        binding.saveButton.setOnClickListener(ClickDispatcher(this, 15))

        with(listView) {
            // Multiple-choice mode lets the ListView keep a checked state for each row, which
            // setItemChecked and isItemChecked below write and read.
            choiceMode = ListView.CHOICE_MODE_MULTIPLE
        }

        val categories: List<BusinessSubcategory> =
            BundleCompat.getParcelableArrayList(extras, "SUBCATEGORY_ARRAY", BusinessSubcategory::class.java)
                ?: emptyList()

        val adapter = BusinessSubCategoryAdapter(categories)

        // An empty list finishes the screen, but onCreate still runs to its end, so the code below
        // must cope with an empty categories list.
        if (categories.isNotEmpty()) {
            listView.adapter = adapter
        } else {
            finish()
        }

        selectedSubcategories =
            BundleCompat.getParcelableArrayList(extras, "SELECTED_SUBCATEGORIES", BusinessSubcategory::class.java)
                ?: ArrayList<BusinessSubcategory>()
        if (selectedSubcategories.isNotNullOrEmpty()) {
            // Matching uses the equals method of BusinessSubcategory. For example, with three
            // categories and one selected item equal to the one at index 2, only row 2 starts
            // checked.
            for (i in categories.indices) {
                if (selectedSubcategories.contains(categories.get(i))) {
                    listView.setItemChecked(i, true)
                }
            }
        } else {
            selectedSubcategories = ArrayList<BusinessSubcategory>()
        }

        // The ListView toggles the row's checked state before calling this listener, so
        // isItemChecked already gives the new state. Checking a row adds its item, and unchecking
        // removes the first equal entry.
        listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, _ ->
            val isChecked = listView.isItemChecked(position)
            val selectedSubcategory = parent.getItemAtPosition(position) as BusinessSubcategory
            if (isChecked) selectedSubcategories.add(selectedSubcategory) else selectedSubcategories.remove(
                selectedSubcategory
            )
        }
    }

    inner class BusinessSubCategoryAdapter(val categories: List<BusinessSubcategory>) : BaseAdapter() {
        override fun getCount(): Int {
            return categories.size
        }

        override fun getItem(position: Int): Any {
            return categories[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var root = convertView
            val holder: ViewHolder
            // A new row is inflated only when no recycled view is given. Its ViewHolder is stored
            // in the tag so that recycled rows skip findViewById.
            if (root == null) {
                root = LayoutInflater.from(this@SelectBusinessSubcategoryActivity)
                    .inflate(R.layout.list_item_business_category, parent, false)

                holder = ViewHolder()
                holder.categoryTV = root.findViewById(R.id.textViewCategory)

                root.tag = holder
            } else {
                holder = root.tag as ViewHolder
            }

            holder.categoryTV.text = categories[position].businessSubcategoryName

            return root
        }

        inner class ViewHolder {
            lateinit var categoryTV: CheckedTextView
        }
    }
}
