/*
 * Lists e-mail addresses with one switch each and allows at most maxSelected to be on at once.
 * emails and selections are parallel lists, and every mutator keeps them the same size and aligned
 * by index. selectedEmails and selectedCoOwners read them back in list order. Rows come from the
 * original co-owners, which start on, from addCoOwners, which appends them off, and from
 * toggleEmail, which inserts at the top.
 */
package com.bralalin.mobile.mylists.features

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.EmailYourListCellBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import core.bralalin.wallet.model.AuthorizedUser
import core.bralalin.wallet.model.CoOwner
import core.utils.appContext
import unnamed.IndexProvider

class EmailYourListAdapter(
    originalCoowners: List<CoOwner>,
    val maxSelected: Int
) : SimpleBoundAdapter<EmailYourListCellBinding>() {
    /**
     * Stored in lowercase so that lookups and the duplicate filter in addCoOwners match regardless
     * of case.
     */
    val emails: MutableList<String> = originalCoowners.mapTo(mutableListOf()) { it.coOwnerEmail.lowercase() }
    val selections: ArrayList<Boolean> = ArrayList(originalCoowners.map { true })
    val selectedCoOwners: ArrayList<CoOwner>
        get() = selectedEmails.mapTo(ArrayList()) { CoOwner(coOwnerEmail = it) }
    /** The row toggleEmail last added or selected; typing in the co-owner field redraws it. */
    var focusPosition = 0
    val selectedEmails: ArrayList<String>
        get() = ArrayList<String>().apply { emails.forEachIndexed { index, email -> if (selections[index]) add(email) } }

    override fun createBinding(viewType: Int, layoutInflater: LayoutInflater, parent: ViewGroup): EmailYourListCellBinding =
        EmailYourListCellBinding.bind(layoutInflater.inflate(R.layout.email_your_list_cell, parent, false))

    override fun bindItem(binding: EmailYourListCellBinding, index: Int, adapterPosition: IndexProvider) {
        binding.emailTv.text = emails[index]
        binding.emailSwitch.apply {
            // Cleared first so that setting isChecked on a recycled view does not fire the
            // listener of the row it showed before.
            setOnCheckedChangeListener(null)
            isChecked = selections[index]
            setOnCheckedChangeListener { compoundButton, isChecked ->
                adapterPosition().run {
                    // Only turning an off row on is limited. With maxSelected 3 and three rows on,
                    // a fourth switch is flipped back and a toast is shown.
                    if (isChecked && !selections[this] && selections.count { it } >= maxSelected) {
                        compoundButton.isChecked = false
                        Toast.makeText(appContext, "Only $maxSelected emails can be selected", Toast.LENGTH_SHORT).show()
                    } else {
                        selections[this] = isChecked
                        notifyItemChanged(this)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = emails.size

    fun addCoOwners(list: List<AuthorizedUser>) {
        // Null addresses are dropped and listed ones removed. With 2 rows and 3 new addresses, the
        // insert starts at 2 with a count of 3.
        val newEmails: List<String> = list.mapNotNull { it.email?.lowercase() } - emails.toSet()
        emails.addAll(newEmails)
        selections.addAll(newEmails.map { false })
        notifyItemRangeInserted(emails.size - newEmails.size, newEmails.size)
    }

    fun toggleEmail(email: String) {
        val selectedItemCount = selections.count { it }
        val atLimit = selectedItemCount >= maxSelected
        emails.indexOfFirst { email.equals(it, ignoreCase = true) }.run {
            // An unknown email gives -1, which becomes 0, the index where its new row is inserted.
            focusPosition = coerceAtLeast(0)
            when (this) {
                -1 -> {
                    emails.add(0, email.lowercase())
                    // atLimit was counted before the insert, so the new row starts off when the
                    // limit is already reached.
                    selections.add(0, !atLimit)
                    notifyItemInserted(0)
                    if (atLimit) Toast.makeText(appContext, "Only $maxSelected emails can be selected", Toast.LENGTH_SHORT).show()
                }
                else -> when (selections[this]) {
                    // An email that is already selected stays on, because this method never
                    // deselects.
                    true -> Unit
                    false -> when (atLimit) {
                        true -> Toast.makeText(appContext, "Only $maxSelected emails can be selected", Toast.LENGTH_SHORT).show()
                        else -> {
                            selections[this] = true
                            notifyItemChanged(this)
                        }
                    }
                }
            }
        }
    }
}
