/*
 * Validates the project form fields and returns true only when every one of them passes.
 */
package com.bralalin.mobile.mylists.features

import com.bralalin.mobile.databinding.ProjectCreateInnerBinding
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.inputText
import core.bralalin.account.AccountManager
import core.bralalin.utils.validation.ValidationFields

fun ProjectCreateInnerBinding.validateProjectForm(isSimpleProject: Boolean): Boolean {
    // A valid co-owner still fails when isGuestSignedIn is true and the address equals the account
    // email, ignoring case. The field then gets its own error text.
    val coOwnerIsValid = ValidationFields.STRICT_EMAIL.validateLayout(projectListCoowner, true).run {
        if (!this || !AccountManager.isGuestSignedIn || !projectListCoowner.inputText().equals(AccountManager.email, ignoreCase = true)) return@run this
        else false.also {
            projectListCoowner.error = "Owner cannot be the co-owner. Please choose a different email for co-owner"
        }
    }
    // validateLayout sits left of each &&, so every field is checked even after an earlier one
    // fails.
    val budgetIsValid = ValidationFields.MONEY.validateLayout(projectListBudget, true) && coOwnerIsValid
    val nameIsValid = ValidationFields.MY_LIST_NAME.validateLayout(projectListName, !isSimpleProject) && budgetIsValid
    val notesIsValid = ValidationFields.MY_LIST_NOTES.validateLayout(projectListNotes) && nameIsValid
    return notesIsValid
}
