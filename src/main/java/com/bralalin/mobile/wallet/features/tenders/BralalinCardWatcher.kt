/*
 * Watches a card-number field and, after every edit, detects the card type from the full text.
 * Only when that type differs from the last one seen does it replace the field's end icon and
 * report the new type to the optional listener. The current type is kept in a public field, so the
 * field can also be read from outside.
 */
package com.bralalin.mobile.wallet.features.tenders

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.drawable.ScaledDrawableWrapper
import com.bralalin.mobile.R
import core.bralalin.wallet.model.CardType
import core.utils.appContext
import core.utils.appResources

class BralalinCardWatcher(
    private val creditCardNumberText: EditText,
    private val onCardTypeChanged: ((CardType?) -> Unit)?,
) : TextWatcher {
    var currentCardType: CardType? = null

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        val cardType = CardType.detectTypeFromNumber(s.toString())
        if (cardType != currentCardType) {
            currentCardType = cardType
            // The icon width is 80% of the card-type image height dimension, and its height keeps
            // the drawable's aspect ratio: a 40 px dimension and a 100x60 drawable give 32 by 19,
            // since 32*60/100 is 19.2 truncated.
            val scaledDpi = (appResources.getDimension(R.dimen.card_type_image_height)
                    * .8)
            cardType?.imageResource?.drawableResId
                ?.let { drawableId -> appContext.getDrawable(drawableId) }
                ?.let { drawable ->
                    ScaledDrawableWrapper(
                        drawable,
                        scaledDpi.toInt(),
                        (scaledDpi * drawable.intrinsicHeight / drawable.intrinsicWidth).toInt()
                    )
                }.let { image ->
                    creditCardNumberText.setCompoundDrawablesWithIntrinsicBounds(null, null, image, null)
                }
            onCardTypeChanged?.invoke(cardType)
        }
    }
}
