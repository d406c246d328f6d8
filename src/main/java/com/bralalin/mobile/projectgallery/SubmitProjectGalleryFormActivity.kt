/*
 * Hosts the project submission form: it builds its binding and prefill contact through
 * ProjectGalleryFormSupplier, wires spinners, date fields and buttons in onCreate, and keeps the
 * list of picked images. Button and date-field clicks go to SubmitFormClickListener with distinct
 * indexes. The picker result goes to ProjectGalleryResultCallback, which decodes each image with
 * calculateInSampleSize and appends it to images. The country spinner's selection decides what the
 * state spinner lists.
 */
package com.bralalin.mobile.projectgallery

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.activity.result.contract.ActivityResultContracts
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ProjectGalleryProjectFormBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.view.BasicStringSpinnerAdapter
import com.bralalin.mobile.view.SpinnerKeyListener
import com.bralalin.mobile.view.setInputText
import core.bralalin.projectgallery.model.ProjectGalleryContact
import core.bralalin.projectgallery.model.ProjectGalleryImage
import core.utils.appContext
import core.utils.currencies
import core.utils.dialingCodePairs
import core.utils.regionPairs
import core.utils.territoryPairs
import unnamed.ProjectGalleryFormSupplier
import unnamed.ProjectGalleryScrollRunnable
import unnamed.SubmitFormClickListener

class SubmitProjectGalleryFormActivity : ModalActivity() {
    /**
     * Built on first access, which is the setContentLayout call in onCreate; the supplier's result
     * is cast to the form binding.
     */
    val binding: ProjectGalleryProjectFormBinding by lazy { ProjectGalleryFormSupplier(this, 0)() as ProjectGalleryProjectFormBinding }
    /**
     * Supplied lazily and read by the prefill on first creation.
     */
    val contact: ProjectGalleryContact by lazy { ProjectGalleryFormSupplier(this, 1)() as ProjectGalleryContact }
    /**
     * Filled by ProjectGalleryResultCallback, which also reads this list to skip URIs that were
     * already picked and to number new ones.
     */
    val images: ArrayList<ProjectGalleryImage> = ArrayList()

    /**
     * Registered during construction, as the Activity Result API requires before the activity
     * reaches STARTED.
     */
    val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(), ProjectGalleryResultCallback(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        binding.addPhotosButton.setOnClickListener(SubmitFormClickListener(this, 0))
        binding.stateSpinner.adapter = BasicStringSpinnerAdapter(this, listOf(getString(R.string.phone)) + dialingCodePairs)
        binding.countrySpinner.adapter = BasicStringSpinnerAdapter(this, currencies)
        binding.countrySpinner.setOnKeyListener(SpinnerKeyListener())
        // Country position 1 switches the state list to regionPairs under the phone_reference
        // header, and any other position restores the dialing codes. Each callback builds a new
        // adapter and resets it to the header, so an earlier state choice is dropped.
        binding.countrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                when (pos) {
                    1 -> {
                        binding.stateSpinner.adapter = BasicStringSpinnerAdapter(
                            appContext,
                            listOf(getString(R.string.phone_reference)) + regionPairs
                        )
                        binding.stateSpinner.setSelection(0)
                    }

                    else -> {
                        binding.stateSpinner.adapter =
                            BasicStringSpinnerAdapter(
                                appContext,
                                listOf(getString(R.string.phone)) + dialingCodePairs
                            )
                        binding.stateSpinner.setSelection(0)
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }
        // Prefill runs only on first creation, so restored input isn't overwritten. If
        // contact.stateCode is missing from territoryPairs, indexOf gives -1 and the scroll lands on
        // the header at 0.
        if (savedInstanceState == null) {
            binding.city.setInputText(contact.city)
            // The first entry of the list is a header, hence the offset
            binding.countrySpinner.post(
                ProjectGalleryScrollRunnable(
                    this,
                    1 + territoryPairs.indexOf(contact.stateCode),
                    1
                )
            )
        }
        // editText is nullable, so a layout without an edit text gets no click listener.
        binding.startDate.editText?.setOnClickListener(SubmitFormClickListener(this, 1))
        binding.completionDate.editText?.setOnClickListener(SubmitFormClickListener(this, 2))
        binding.typeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // This is an exact, case-sensitive match on the displayed text of the selected
                // item.
                binding.otherTypeLayout.visibility = if (binding.typeSpinner.selectedItem.toString() == "Other") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
        binding.infoButton.setOnClickListener(SubmitFormClickListener(this, 3))
        binding.submitButton.setOnClickListener(SubmitFormClickListener(this, 4))
        binding.cancelButton.setOnClickListener(SubmitFormClickListener(this, 5))
    }

    companion object {
        /**
         * Returns a power-of-two divisor for the second decode, from the bounds read by the first.
         * Sides up to 2000 px, or zero or negative sizes, give 1. Otherwise it doubles while both
         * halved sides divided by it stay at least 2000. For example, 8000x6000 halves to
         * 4000x3000, passes at 1 and fails at 2 because 1500 < 2000, giving 2 and a 4000x3000
         * bitmap. 5000x1000 stays at 1 because its short side is small.
         */
        fun calculateInSampleSize(options: BitmapFactory.Options): Int {
            val (height: Int, width: Int) = options.run { outHeight to outWidth }
            var inSampleSize = 1
            if (height > 2000 || width > 2000) {
                val halfHeight: Int = height / 2
                val halfWidth: Int = width / 2
                while (halfHeight / inSampleSize >= 2000 && halfWidth / inSampleSize >= 2000) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }
    }
}
