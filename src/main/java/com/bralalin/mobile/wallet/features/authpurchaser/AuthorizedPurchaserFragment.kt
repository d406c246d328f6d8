/*
 * Lists authorized purchasers fetched on every resume, and either manages them (add, edit, delete)
 * or, when opened with SELECTING true, lets the user pick one to clone and return. Each response
 * picks one of three layouts: no business name, no users, or the list. The adapter's mutable list
 * is the in-memory copy: deletes and add results change it in place and refresh, while the add and
 * edit screens get copies of it plus the cards kept from the last response. userCreditCards is
 * null until the first response arrives.
 */
package com.bralalin.mobile.wallet.features.authpurchaser

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import com.bralalin.mobile.R
import com.bralalin.mobile.account.features.profile.BusinessProfileActivity
import com.bralalin.mobile.account.service.GimliCallbackJvm
import com.bralalin.mobile.databinding.ActivityAuthorizedPurchasersBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.addDividerDecoration
import com.melverix.finishWithResult
import com.melverix.sendRequestDeferred
import core.bralalin.account.AccountManager
import core.bralalin.account.model.GimliBooleanResponseDTO
import core.bralalin.wallet.AuthPurchaserService
import core.bralalin.wallet.model.AuthorizationInfoDTO
import core.bralalin.wallet.model.AuthorizedUser
import core.bralalin.wallet.model.CreditCard
import core.utils.toArrayListOrEmpty
import unnamed.ActivityResultDispatcher
import unnamed.LambdaDispatcher
import unnamed.RequestErrorCallback

class AuthorizedPurchaserFragment :
    BralalinBoundFragment<ActivityAuthorizedPurchasersBinding>(R.layout.activity_authorized_purchasers) {

    /**
     * The launcher is registered in a property initializer, before the fragment is created, as the
     * Activity Result API requires, and is paired with the add screen's class.
     */
    private val addPurchaserResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultDispatcher(this, 2)
    ) to AddAuthorizedPurchaserActivity::class.java

    /**
     * Lazy, so the extras are read on first use; the default false means manage mode.
     */
    private val selecting: Boolean by lazy { extras.getBoolean(SELECTING, false) }
    override val title: CharSequence
        get() = if (selecting) "Select Purchaser" else "Authrorized Purchasers"

    private var userCreditCards: List<CreditCard>? = null
    private fun addPurchaser() {
        launchForResult(addPurchaserResult, LambdaDispatcher(this, 9))
    }

    private fun goToBusinessProfile() = startPresenter(BusinessProfileActivity::class.java, null)

    /**
     * Click listeners are wired once, when the binding is made, not on each response.
     */
    private fun ActivityAuthorizedPurchasersBinding.onBindingCreated() {
        fabAddUser.setOnClickListener { addPurchaser() }
        tvUpdateBusinessNameHint.setOnClickListener { goToBusinessProfile() }
    }

    override fun getBinding(view: View): ActivityAuthorizedPurchasersBinding =
        ActivityAuthorizedPurchasersBinding.bind(view).apply { onBindingCreated() }

    fun handleAuthPageResponse(
        response: AuthorizationInfoDTO,
        binding: ActivityAuthorizedPurchasersBinding,
    ) {
        // The cards are stored before the layout is chosen because both the hint below and the
        // later add and edit screens read them.
        val cards = response.tenders?.getSelectableCardsForAuth()
        userCreditCards = cards
        val businessName = AccountManager.businessName

        // Without a business name, adding is hidden and only a hint shows; its text depends on the
        // cards, for example null or empty cards give the no-cards hint and any card gives the
        // business-name hint.
        if (businessName.isNullOrEmpty()) { // do not have business name
            binding.fabAddUser.hide()
            binding.purchasersRv.setVisibility(View.GONE)
            binding.llNoUsersInfo.setVisibility(View.GONE)
            binding.tvUpdateBusinessNameHint.setVisibility(View.VISIBLE)
            binding.tvUpdateBusinessNameHint.setText(if (userCreditCards.isNullOrEmpty()) R.string.auth_purchaser_no_cards_hint else R.string.auth_purchaser_business_name_hint)
        } else if (response.authorizedUsers.isEmpty()) { // no users
            binding.fabAddUser.show()
            binding.purchasersRv.setVisibility(View.GONE)
            binding.llNoUsersInfo.setVisibility(View.VISIBLE)
            binding.tvUpdateBusinessNameHint.setVisibility(View.GONE)
        } else {
            binding.fabAddUser.show()
            binding.purchasersRv.setVisibility(View.VISIBLE)
            binding.llNoUsersInfo.setVisibility(View.GONE)
            binding.tvUpdateBusinessNameHint.setVisibility(View.GONE)
            binding.purchasersRv.addDividerDecoration(
                DividerItemDecoration(binding.purchasersRv.context, DividerItemDecoration.VERTICAL)
            )
            // A new adapter replaces the old one, so local changes give way to fresh server data
            // on each resume.
            setAdapter(response.getFilteredUsers().sorted(), binding)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume shows server state after returning from the edit screen.
        val request = AuthPurchaserService.GetAuthPurchasers()
        val callback = object : GimliCallbackJvm<AuthorizationInfoDTO> {
            override fun handleGimliError(dto: GimliBooleanResponseDTO): Boolean {
                super.handleGimliError(dto)
                return true
            }

            override fun handleResponse(response: AuthorizationInfoDTO) {
                // If the view is gone when the response arrives, binding is null and the response
                // is dropped.
                binding?.let { handleAuthPageResponse(response, it) }
            }

            override fun onCancel(): Boolean = false
        }
        request.sendRequestDeferred(RequestErrorCallback(5), callback)
    }

    /**
     * The row is removed only after the server call succeeds; remove matches by AuthorizedUser
     * equality.
     */
    fun deletePurchaser(user: AuthorizedUser) {
        val request = AuthPurchaserService.DeleteAuthPurchaser(user.authorizedUserId)
        val callback = object : GimliCallbackJvm<Unit> {
            override fun handleGimliError(dto: GimliBooleanResponseDTO): Boolean {
                super.handleGimliError(dto)
                return true
            }

            override fun handleResponse(response: Unit) {
                binding?.purchasersRv?.apply {
                    val users = (adapter as? AuthorizedPurchaserAdapter)?.authorizedUsers
                    users?.remove(user)
                }
                binding?.purchasersRv?.adapter?.notifyDataSetChanged()
            }

            override fun onCancel(): Boolean = false
        }
        request.sendRequestDeferred(RequestErrorCallback(5), callback)
    }

    /**
     * editingUser may be null; the screen gets copies of the cards and of the users currently
     * listed.
     */
    fun editPurchaser(editingUser: AuthorizedUser?) {
        startPresenter(
            EditAuthorizedPurchaserActivity::class.java,
            bundleOf(
                "PASSED_USER" to editingUser,
                CARD_LIST to userCreditCards.toArrayListOrEmpty(),
                USER_LIST to ((binding?.purchasersRv?.adapter) as? AuthorizedPurchaserAdapter)?.authorizedUsers.toArrayListOrEmpty(),
            ),
        )
    }

    fun cloneUser(cloningUser: AuthorizedUser) {
        // Ends the host activity with RESULT_OK and the chosen user under CLONING_USER; with no
        // activityContext nothing happens.
        activityContext?.finishWithResult(Activity.RESULT_OK, Intent().putExtra(CLONING_USER, cloningUser))
    }

    private fun setAdapter(users: List<AuthorizedUser>?, binding: ActivityAuthorizedPurchasersBinding) {
        // Rows are editable only outside selecting mode; a null list leaves the adapter null.
        binding.purchasersRv.adapter = users?.toMutableList()?.let { AuthorizedPurchaserAdapter(this, it, !selecting) }
    }

    companion object {
        const val USER_LIST = "USER_LIST"
        const val CARD_LIST = "CARD_LIST"
        const val CLONING_USER = "CLONING_USER"
        const val SELECTING = "SELECTING"

        /** The add screen's result: on RESULT_OK the added purchaser joins the list shown. */
        @JvmStatic
        fun handleActivityResult(fragment: AuthorizedPurchaserFragment, result: ActivityResult) {
            // Other result codes are ignored; on RESULT_OK a missing data intent or
            // ADDED_PURCHASER extra throws, and with no purchaser adapter set the user is not
            // added.
            fragment.binding?.purchasersRv?.apply {
                if (result.resultCode == Activity.RESULT_OK) {
                    val users = (adapter as? AuthorizedPurchaserAdapter)?.authorizedUsers
                    users?.add(
                        requireNotNull(
                            IntentCompat.getParcelableExtra(
                                requireNotNull(result.data),
                                "ADDED_PURCHASER",
                                AuthorizedUser::class.java,
                            )
                        )
                    )
                    adapter?.notifyDataSetChanged()
                }
            }
        }

        /** The add screen's extras: the cards and the users already listed. */
        @JvmStatic
        fun onPurchaserResult(fragment: AuthorizedPurchaserFragment, intent: Intent): Intent =
            intent.putExtra(CARD_LIST, fragment.userCreditCards.toArrayListOrEmpty())
                .putExtra(USER_LIST, ((fragment.binding?.purchasersRv?.adapter) as? AuthorizedPurchaserAdapter)?.authorizedUsers.toArrayListOrEmpty())
    }
}
