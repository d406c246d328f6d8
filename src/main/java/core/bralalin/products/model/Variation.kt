package core.bralalin.products.model

import android.os.Parcelable
import core.utils.unescapeHtml

/**
 * A parcelable product variation with a name and an orderable flag, on top of the base product
 * data. Kotlin form of Variation.java (a decompiled interface whose defaults stand in
 * DefaultImpls).
 */
interface Variation : Parcelable, BaseProduct {
    /**
     * A null variation name gives null.
     */
    val formattedVariationName: String? get() = variationName?.unescapeHtml()

    val orderable: Boolean

    val variationName: String?
}
