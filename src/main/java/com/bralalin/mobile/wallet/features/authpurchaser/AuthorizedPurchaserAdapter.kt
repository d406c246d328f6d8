/*
 * Binds each authorized purchaser to a list cell showing name, email and a summary of their
 * access, and sends taps back to the owning fragment. When editable, a tap opens editing and a
 * long press deletes; otherwise a tap returns the user to clone. The list is held by reference, so
 * the fragment changes it in place and then refreshes this adapter.
 */
package com.bralalin.mobile.wallet.features.authpurchaser

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.AuthorizedPurchaserCellBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import core.bralalin.wallet.model.AuthorizedUser
import unnamed.IndexProvider

class AuthorizedPurchaserAdapter(
    val context: AuthorizedPurchaserFragment,
    val authorizedUsers: MutableList<AuthorizedUser>,
    val editable: Boolean,
) : SimpleBoundAdapter<AuthorizedPurchaserCellBinding>() {

    override fun getItemCount(): Int = authorizedUsers.size
    /**
     * Ids are only positions, so after a removal the same id names a different user.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun bindItem(binding: AuthorizedPurchaserCellBinding, position: Int, adapterPosition: IndexProvider) {
        val user = authorizedUsers[position]
        binding.root.apply {
            binding.tvName.text = "${user.firstName} ${user.lastName}"
            binding.tvEmail.text = user.email

            // authorized stores / online access
            binding.tvAuthorizedType.text = buildString {
                // The first line is one of store and online, store only or online only, and stays
                // empty when neither flag is set.
                if (user.getAuthorizedForStores() && user.onlineAccess) {
                    append(context.getString(R.string.auth_user_store_online))
                } else if (user.getAuthorizedForStores()) {
                    append(context.getString(R.string.auth_user_store_only))
                } else if (user.onlineAccess) {
                    append(context.getString(R.string.auth_user_online_only))
                }

                // tax exempt
                if (user.taxExemptAccess) {
                    // The newline is added only after earlier text, so a user with only tax exempt
                    // access gets a single line.
                    if (isNotEmpty()) {
                        append("\n")
                    }
                    append("Authorized for tax exempt purchases")
                }
            }
            if (editable) {
                setOnClickListener { this@AuthorizedPurchaserAdapter.context.editPurchaser(user) }
                setOnLongClickListener {
                    this@AuthorizedPurchaserAdapter.context.deletePurchaser(user)
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    true
                }
            } else {
                setOnClickListener { this@AuthorizedPurchaserAdapter.context.cloneUser(user) }
            }
        }
    }

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): AuthorizedPurchaserCellBinding =
        AuthorizedPurchaserCellBinding.inflate(inflater, parent, false)
}
