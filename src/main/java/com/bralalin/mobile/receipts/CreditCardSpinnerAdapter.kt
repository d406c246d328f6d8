/*
 * Adapts a list of credit cards for a spinner by reusing the base adapter's text rows and putting
 * the card's brand image at the right edge of each row. It does this both in the closed spinner
 * and in its drop-down list. The icon is rebuilt from the card's type on every bind, so a card
 * with no known type shows no image.
 */
package com.bralalin.mobile.receipts

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.drawable.ScaledDrawableWrapper
import com.bralalin.mobile.R
import com.bralalin.mobile.view.SimpleSpinnerAdapter

import core.bralalin.wallet.model.CreditCard
import core.utils.appContext
import core.utils.resources

class CreditCardSpinnerAdapter(
    context: Context,
    list: List<CreditCard>,
    labelGenerator: (CreditCard?) -> String?
) : SimpleSpinnerAdapter<CreditCard>(context, list, labelGenerator) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return (super.getDropDownView(position, convertView, parent) as TextView).applyIcon(position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return (super.getView(position, convertView, parent) as TextView).applyIcon(position)
    }

    /**
     * This sets the right-hand drawable on every bind. Passing null when a card has no icon also
     * clears an image left on a recycled row.
     */
    private fun TextView.applyIcon(position: Int) = apply {
        setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            items[position].createCardIcon(),
            null
        )
    }

    companion object {
        // Card logo scaled to 80% of the square icon size, keeping its aspect ratio
        fun CreditCard.createCardIcon(): ScaledDrawableWrapper? {
            // Example: a square_icon_size of 40 gives a width of 32, and a 64×40 logo then gets a
            // height of 32 × 40 / 64 = 20.
            val size = resources.getDimension(R.dimen.square_icon_size) * 0.8
            // The result is null when the card has no type or its type has no image resource.
            val drawable = cardTypeEnum?.imageResource?.drawableResId
                ?.let { appContext.getDrawable(it) } ?: return null
            return ScaledDrawableWrapper(
                drawable,
                size.toInt(),
                (size * drawable.intrinsicHeight / drawable.intrinsicWidth).toInt()
            )
        }
    }
}
