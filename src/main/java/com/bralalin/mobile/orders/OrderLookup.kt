/*
 * Looks up an order from its number and verification string and opens the screen that matches the
 * result; the file's Java class is named OrderTrackerViewModelKt. A number that
 * OrderList.isSpecialOrderList accepts, or any number when forceSpecial is set, goes to the
 * special-order-list lookup; every other number goes to the regular order lookup. Both requests
 * are sent deferred against RequestService.topActivity. On success, the response and the
 * verification string are put into a Bundle, which is handed to the next fragment. A 204 status
 * shows an "Order Not Found" dialog.
 */
@file:JvmName("OrderTrackerViewModelKt")

package com.bralalin.mobile.orders

import android.os.Bundle
import com.bralalin.mobile.R
import com.bralalin.mobile.orders.fragment.OrderSummaryFragment
import com.bralalin.mobile.orders.fragment.SpecialOrderContractFragment
import com.melverix.Presenter
import com.melverix.RequestService
import com.melverix.sendRequestDeferred
import core.bralalin.orders.OrderTrackerService
import core.bralalin.orders.model.OrderList
import core.bralalin.orders.model.OrderTrackerResult
import core.utils.http.Callback
import core.utils.http.getStatusCode

fun orderLookup(nav: Presenter, orderNumber: String, verification: String, forceSpecial: Boolean) {
    if (!OrderList.isSpecialOrderList(orderNumber) && !forceSpecial) {
        // This is a regular order number
        OrderTrackerService.OrderLookup(orderNumber, verification).sendRequestDeferred(
            { RequestService.topActivity },
            object : Callback<OrderTrackerResult> {
                override fun handleResponse(response: OrderTrackerResult) {
                    val bundle = Bundle()
                    // The verification string is passed on with the result, next to the parcelled
                    // order.
                    bundle.putParcelable("order", response)
                    bundle.putString("verification", verification)
                    nav.startFragment(OrderSummaryFragment::class.java to bundle, null)
                }

                // The same false result is returned for cancellation and for every failure except
                // 204; no UI is shown for these here.
                override fun onCancel(): Boolean = false

                override fun onFail(e: Throwable): Boolean {
                    // A 204 status means the lookup found nothing, so only this case shows the
                    // dialog and returns true.
                    return if (e.getStatusCode() == 204) {
                        nav.makeDialog(R.string.error_message_default, "Order Not Found").show(null)
                        true
                    } else false
                }
            }
        )
    } else {
        // This is a Special Order List
        OrderTrackerService.SocLookup(orderNumber, verification).sendRequestDeferred(
            { RequestService.topActivity },
            object : Callback<OrderList> {
                override fun handleResponse(response: OrderList) {
                    val bundle = Bundle()
                    // A special list is stored under "specialordercontract" and opens
                    // SpecialOrderContractFragment; its failure handling is the same as in the
                    // regular branch.
                    bundle.putParcelable("specialordercontract", response)
                    bundle.putString("verification", verification)
                    nav.startFragment(SpecialOrderContractFragment::class.java to bundle, null)
                }

                override fun onCancel(): Boolean = false

                override fun onFail(e: Throwable): Boolean {
                    return if (e.getStatusCode() == 204) {
                        nav.makeDialog(R.string.error_message_default, "Order Not Found").show(null)
                        true
                    } else false
                }
            }
        )
    }
}
