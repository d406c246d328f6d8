/*
 * Runs the project gallery submission form. It inflates the view binding, fills the region spinner
 * with the known regions plus an other entry, and prefills the city from the extras. It then wires
 * the date fields, category spinner and buttons. The helper listeners receive this activity and
 * write into its public binding.
 */
package com.bralalin.mobile.forms.features.projectgallery

import android.os.Bundle

import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ProjectGalleryProjectFormBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.view.BasicStringSpinnerAdapter
import com.bralalin.mobile.view.setText

import core.utils.regionNames

class SubmitProjectGalleryFormActivity : ModalActivity() {
    /**
     * Inflated lazily on first access in onCreate; the listeners then read and write this same
     * instance.
     */
    val binding: ProjectGalleryProjectFormBinding by lazy { ProjectGalleryProjectFormBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding)
        binding.region.adapter = BasicStringSpinnerAdapter(this, regionNames + listOf(getString(R.string.project_region_other)))
        // Only on first creation, so a recreated activity keeps the city text the user edited.
        if (savedInstanceState == null) {
            binding.city.setText(extras.getString("personCity"))
        }
        binding.startDate.editText?.setOnClickListener { DatePickerUtil.showDialog(this, StartDateSetListener(this)) }
        binding.completionDate.editText?.setOnClickListener { DatePickerUtil.showDialog(this, CompletionDateSetListener(this)) }
        binding.category.onItemSelectedListener = OtherSelectionListener(this)
        binding.cancel.setOnClickListener { this.finish() }
        binding.submit.setOnClickListener { this.submit() }
    }

    private fun submit() {
    }

    companion object {
        const val ZERO = 0
    }
}
