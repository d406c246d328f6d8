/*
 * Shows the shared person form for rebate contact information inside the modal shell. The optional
 * field and section are hidden and the form is prefilled from the account. A submit tap hides the
 * keyboard and hands the click, along with the form, to ClickRouter.
 */
package com.bralalin.mobile.forms.features.rebates

import android.os.Bundle
import android.view.View
import com.bralalin.mobile.databinding.RebateFormBinding
import com.bralalin.mobile.forms.features.prefillFromAccount
import com.bralalin.mobile.fragment.ModalActivity
import unnamed.ClickRouter

class RebateFormActivity : ModalActivity() {
    private val binding by lazy { RebateFormBinding.inflate(layoutInflater) }

    val rebateBinding: RebateFormBinding
        get() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to follow super.onCreate, which creates the shell that this binding is placed into.
        setContentLayout(rebateBinding)
        supportActionBar?.title = "Contact Information"
        rebateBinding.personForm.personFields.optionalField.visibility = View.GONE
        rebateBinding.personForm.personFields.optionalSection.visibility = View.GONE
        val personForm = rebateBinding.personForm
        personForm.prefillFromAccount(false, false)
        rebateBinding.submitButton.setOnClickListener {
            hideSoftKeyboard()
            ClickRouter(15, this, personForm).onClick(it)
        }
    }
}
