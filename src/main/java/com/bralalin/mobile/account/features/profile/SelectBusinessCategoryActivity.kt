/*
 * Lists the business categories passed in the "CATEGORY_ARRAY" extra and returns the tapped one to
 * the caller. The adapter shows each category name in a recycled TextView row, and a tap sets the
 * result and finishes the screen.
 */
package com.bralalin.mobile.account.features.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.os.BundleCompat
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ActivityBusinessCategoryBinding
import com.bralalin.mobile.fragment.ModalActivity
import core.bralalin.account.model.BusinessCategory

class SelectBusinessCategoryActivity : ModalActivity() {

    private val binding by lazy { ActivityBusinessCategoryBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        // A missing extra becomes an empty list, so the list simply shows no rows.
        binding.categoriesLv.adapter = BusinessCategoryAdapter(
            BundleCompat.getParcelableArrayList(extras, "CATEGORY_ARRAY", BusinessCategory::class.java) ?: emptyList()
        )
    }

    inner class BusinessCategoryAdapter(
        val categories: List<BusinessCategory>,
    ) :
        BaseAdapter() {

        override fun getCount(): Int {
            return categories.size
        }

        override fun getItem(position: Int): Any {
            return categories[position]
        }

        /**
         * Row ids are the list positions, not anything stored in the category.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * New rows inflate the item layout and keep a ViewHolder in the view's tag, and recycled
         * rows read it back. So the layout's root must be a TextView, and every row's tag must
         * hold a ViewHolder.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val categoryView: View
            val holder: ViewHolder

            if (convertView == null) {
                categoryView = LayoutInflater.from(this@SelectBusinessCategoryActivity)
                    .inflate(R.layout.my_business_category_item, parent, false).apply {
                        holder = ViewHolder(this as TextView)
                        this.tag = holder
                    }
            } else {
                categoryView = convertView
                holder = categoryView.tag as ViewHolder
            }

            // Set on every bind, because a recycled row still shows the name from its earlier
            // position.
            holder.categoryTV.text = categories[position].businessCategoryName

            // The listener is replaced on each bind so it uses this row's position. A tap returns
            // the category under "CATEGORY_SELECTED" with RESULT_OK and closes the screen.
            holder.categoryTV.setOnClickListener {
                val businessCategory = categories[position]
                setResult(RESULT_OK,
                    Intent().apply {
                        putExtra("CATEGORY_SELECTED", businessCategory)
                    }
                )
                finish()
            }
            return categoryView
        }

        inner class ViewHolder(val categoryTV: TextView)
    }
}
