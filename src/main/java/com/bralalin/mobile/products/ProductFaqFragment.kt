/*
 * Shows the FAQ of the product passed under ITEM in a bottom sheet. Each question and answer pair
 * is HTML-unescaped, formatted through the qAndA and aAndA string resources, and shown as one
 * inflated row appended to faqItems.
 */
package com.bralalin.mobile.products

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ProductFaqSheetBinding
import com.bralalin.mobile.fragment.BralalinBoundBottomSheet
import core.bralalin.MR
import core.bralalin.products.model.ProductDetails
import core.utils.getAppContext
import core.utils.unescapeHtml
import dev.icerock.moko.resources.format

class ProductFaqFragment : BralalinBoundBottomSheet<ProductFaqSheetBinding>(R.layout.product_faq_sheet) {
    /**
     * Throws when the extras lack ITEM, so the sheet must be opened with the product.
     */
    val item by lazy { requireNotNull(BundleCompat.getParcelable(extras, "ITEM", ProductDetails::class.java)) }

    override fun getBinding(view: View) = ProductFaqSheetBinding.bind(view).apply {
        // An empty FAQ adds no rows; inflating with attachToRoot false and then calling addView
        // puts each row into faqItems exactly once.
        item.productDTO.faq.map { (q, a) -> MR.strings.qAndA.format(q.unescapeHtml()) to MR.strings.aAndA.format(a.unescapeHtml()) }.forEach { (q, a) ->
            // each row holds the question and the answer text views
            (layoutInflater.inflate(R.layout.product_faq_item, faqItems, false) as LinearLayout).apply {
                (getChildAt(0) as TextView).text = q.toString(getAppContext())
                (getChildAt(1) as TextView).text = a.toString(getAppContext())
            }.also(faqItems::addView)
        }
    }

    companion object
}
