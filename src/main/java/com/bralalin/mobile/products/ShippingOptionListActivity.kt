/*
 * Lets the user enter a postal code and shows the shipping options for one item. On opening, a
 * valid saved or account postal code is filled in and requested at once; later requests come from
 * the keyboard action or the button through validateZip. Both paths send the request through the
 * activity's ShippingOptionsViewModel, and results arrive through its shippingOptions LiveData,
 * which is rendered by ShippingOptionsHandler.
 */
package com.bralalin.mobile.products

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.get
import com.bumptech.glide.Glide
import com.bralalin.mobile.databinding.ShippingOptionsBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.getInputText
import com.bralalin.mobile.view.setOnEditorAction
import com.bralalin.mobile.view.setTextValue
import com.bralalin.mobile.view.setVerticalLayout
import com.melverix.MelveRixViewModel
import core.bralalin.account.AccountManager
import core.bralalin.cart.CartManager
import core.bralalin.products.ProductService
import core.bralalin.products.model.ShippingOptions
import core.bralalin.utils.DevicePreferences
import core.bralalin.utils.validation.ValidationFields
import core.utils.htmlToPlainText
import unnamed.DispatchingLambda
import unnamed.ShippingOptionsHandler

class ShippingOptionListActivity : ModalActivity() {
    val binding by lazy { ShippingOptionsBinding.inflate(layoutInflater) }
    /**
     * ITEM_ID is required: both request paths assert it with !! and throw if it is absent.
     */
    private val itemId by lazy { extras.getString("ITEM_ID") }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        with(binding) {
            listView.setVerticalLayout()
            addressText.setOnEditorAction { validateZip() }
            button.setOnClickListener { validateZip() }
            titleText.text = extras.getString("title")?.htmlToPlainText()
            extras.getString("image").let { Glide.with(this@ShippingOptionListActivity).load(it).into(image) }
            // The device's saved postal code wins over the account's preferred address; if neither
            // exists or the code fails POSTAL validation, no request is sent until the user
            // submits one.
            val zip = DevicePreferences.savedPostalCode ?: AccountManager.preferredAddress?.postalCode
            if (zip != null && ValidationFields.POSTAL.isValid(zip)) {
                addressText.setTextValue(zip)
                viewModelProvider.get<ShippingOptionsViewModel>().apply {
                    val itemId = itemId!!
                    // A cart quantity of 0 is raised to 1, so options are quoted for at least one
                    // unit.
                    val quantity = maxOf(CartManager.getItemQuantity(itemId), 1)
                    requestWithHandler(ProductService.GetShippingOptions(itemId, zip, quantity), DispatchingLambda(9, zip, this))
                }
            }
            // viewModelProvider returns the same ViewModel instance on every get for this
            // activity, so results from both request paths reach this single observer.
            viewModelProvider.get<ShippingOptionsViewModel>().shippingOptions.observe(this@ShippingOptionListActivity, ShippingOptionsHandler(this@ShippingOptionListActivity, 1)::invoke)
        }
    }

    /**
     * Returns false after sending a request for a valid code and true when validation fails.
     */
    fun validateZip(): Boolean {
        if (ValidationFields.POSTAL.validateLayout(binding.addressText, false)) {
            val zip = binding.addressText.getInputText()
            viewModelProvider.get<ShippingOptionsViewModel>().apply {
                val itemId = itemId!!
                val quantity = maxOf(CartManager.getItemQuantity(itemId), 1)
                requestWithHandler(ProductService.GetShippingOptions(itemId, zip, quantity), DispatchingLambda(9, zip, this))
            }
            // The keyboard is hidden only after a valid submit, so an invalid entry leaves it open
            // for correction.
            hideSoftKeyboard()
            return false
        }
        return true
    }

    class ShippingOptionsViewModel : MelveRixViewModel() {
        val shippingOptions = MutableLiveData<ShippingOptions?>()
    }

    companion object {
        const val resultCanceled = RESULT_CANCELED
    }
}
