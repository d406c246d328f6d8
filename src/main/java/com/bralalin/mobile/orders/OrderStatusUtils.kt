/*
 * Maps each order StatusType to a color resource paired with an icon drawable. The when is
 * exhaustive, so every new status needs a mapping added here.
 */
package com.bralalin.mobile.orders

import com.bralalin.mobile.R
import core.bralalin.orders.model.StatusType

fun StatusType.statusColorAndIcon(): Pair<Int, Int> = when (this) {
    StatusType.COMPLETE -> R.color.green to R.drawable.circle_check
    StatusType.ERROR -> R.color.red to R.drawable.circle_x
    StatusType.CANCEL -> R.color.decorative_line to R.drawable.info
    StatusType.TRANSIT -> R.color.orange to R.drawable.truck
    StatusType.DEFAULT -> R.color.light_yellow_1 to R.drawable.dots_circle
}
