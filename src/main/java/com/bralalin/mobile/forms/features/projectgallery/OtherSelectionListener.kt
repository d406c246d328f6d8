/*
 * Shows or hides the form's other-category field whenever the category spinner's selection
 * changes.
 */
package com.bralalin.mobile.forms.features.projectgallery

import android.view.View
import android.widget.AdapterView

class OtherSelectionListener(private val activity: SubmitProjectGalleryFormActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Compares the selected item's text, not its position, exactly against "Other"; GONE,
        // unlike INVISIBLE, also frees the field's layout space.
        activity.binding.otherCategory.visibility = if ((activity.binding.category.selectedItem.toString() == "Other")) View.VISIBLE else View.GONE
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
