/*
 * Shows a fixed list of departments as rows, each with the department's name. Email and call
 * buttons appear only when the GENERAL flavor matches, and their taps go through the
 * StoreDetailsFragment. createBinding inflates each row, bindItem fills it from the department at
 * that position, and the item count and IDs come straight from the list.
 */
package com.bralalin.mobile.store.features.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.bralalin.mobile.databinding.ListDepartmentBinding
import com.bralalin.mobile.utils.matchesFlavor
import com.bralalin.mobile.utils.listener.SendEmailClickListener
import com.bralalin.mobile.view.SimpleBoundAdapter

import core.bralalin.store.model.Department
import core.bralalin.utils.Flavors
import core.utils.normalizeAddressText

import unnamed.IndexProvider

class SimpleDepartmentListAdapter(val navigator: StoreDetailsFragment, val departments: List<Department>) :
    SimpleBoundAdapter<ListDepartmentBinding>() {

    override fun bindItem(
        binding: ListDepartmentBinding,
        position: Int,
        holder: IndexProvider
    ) {

        // Adapter positions are used directly as indices into departments, so every position must
        // lie within the list's size.
        val department = departments[position]
        val departmentNameTextView = binding.departmentName
        val callDepartmentButton = binding.callDepartment
        val emailDepartmentButton = binding.emailDepartment

        departmentNameTextView.text = department.displayName
        if (Flavors.GENERAL.matchesFlavor()) {
            // A department with no email gets a null listener, so its button still shows but a tap
            // does nothing.
            emailDepartmentButton.setOnClickListener(department.email?.let { email -> SendEmailClickListener(navigator, email) })
            emailDepartmentButton.contentDescription = "Email " + department.displayName?.normalizeAddressText()
            emailDepartmentButton.visibility = View.VISIBLE
            callDepartmentButton.contentDescription = "Call " + department.displayName?.normalizeAddressText()
            callDepartmentButton.visibility = View.VISIBLE
            callDepartmentButton.setOnClickListener {
                // Both fields are read only when tapped, so the button still shows when one is
                // null, and the tap does nothing.
                val areaCode = department.areaCode ?: return@setOnClickListener
                val phoneNumber = department.phoneNumber ?: return@setOnClickListener
                // The number is "1" plus area code plus number: area code "555" and number
                // "1234567" dial "15551234567".
                navigator.call("1$areaCode$phoneNumber")
            }
        } else {
            // Other flavors show only the department name.
            emailDepartmentButton.visibility = View.GONE
            callDepartmentButton.visibility = View.GONE
        }
    }

    override fun createBinding(position: Int, inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // The position is ignored because every row uses the same layout. Passing false keeps the
        // inflated row detached from parent.
        return ListDepartmentBinding.inflate(inflater, parent, false)
    }

    override fun getItemCount(): Int {
        return departments.size
    }

    override fun getItemId(position: Int): Long {
        // The ID is the row's position, so it follows list order rather than which department is
        // shown.
        return position.toLong()
    }
}
