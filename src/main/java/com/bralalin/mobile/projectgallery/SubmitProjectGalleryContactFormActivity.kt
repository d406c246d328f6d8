/*
 * Modal screen for the project gallery contact form. onCreate sets the lazily inflated binding as
 * content, prefills the person section from the account, and shows the zip code while hiding the
 * country spinner. The submit button is handed to SubmitContactClickListener. The launcher for
 * SubmitProjectGalleryFormActivity is registered as a property, because registerForActivityResult
 * must run before the activity reaches STARTED.
 */
package com.bralalin.mobile.projectgallery

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.isVisible
import com.bralalin.mobile.databinding.ProjectGalleryContactFormBinding
import com.bralalin.mobile.forms.features.prefillFromAccount
import com.bralalin.mobile.fragment.ModalActivity

class SubmitProjectGalleryContactFormActivity : ModalActivity() {
  private val bindingLazy = lazy { ProjectGalleryContactFormBinding.inflate(layoutInflater) }
  val contactFormBinding by bindingLazy

  /**
   * Pairs the registered result launcher with the activity class it is meant to start.
   */
  val formLauncherPair = registerForActivityResult(StartActivityForResult(), ProjectGalleryResultCallback(this, 1)) to SubmitProjectGalleryFormActivity::class.java

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentLayout(contactFormBinding)
    contactFormBinding.person.prefillFromAccount(true, false)

    contactFormBinding.person.addressForm.zipCode.isVisible = true
    contactFormBinding.person.addressForm.countrySpinner.isVisible = false

    contactFormBinding.submitProject.setOnClickListener(SubmitContactClickListener(this))
  }
}
