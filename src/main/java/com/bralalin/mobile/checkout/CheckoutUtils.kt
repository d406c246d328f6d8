/*
 * Builds checkout display text: a card summary, plus spannable text for payment-form and checkout
 * validation messages. Both span builders draw an ImageSpan icon over a placeholder character and
 * tint the message with a ForegroundColorSpan. spannedBulletedPoint chooses the icon and colors
 * from the validation level and the prop65 flag. It turns its HTML into spans through HtmlHandler
 * and limits the tint to the text before the first link. Every resource lookup goes through
 * getAppContext.
 */
package com.bralalin.mobile.checkout

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.URLSpan
import com.bralalin.mobile.R
import com.bralalin.mobile.contentmanagement.HtmlHandler
import core.bralalin.MR
import core.bralalin.checkout.model.CheckoutCard
import core.bralalin.checkout.model.PaymentForm
import core.bralalin.checkout.modelv2.CheckoutValidationMessage
import core.bralalin.checkout.modelv2.ValidationLevel
import core.bralalin.toDrawable
import core.bralalin.utils.ImageInfo
import core.bralalin.utils.htmlLink
import core.utils.getAppContext
import core.utils.http.stripScheme
import dev.icerock.moko.resources.desc.desc
import dev.icerock.moko.resources.desc.plus
import dev.icerock.moko.resources.format

/**
 * A null card gives null. The masked number and expiry are split by four tabs, and authorized
 * cards add the business name and "Authorized Card" on two more lines.
 */
fun CheckoutCard?.summary(): String? = this?.run {
    "${maskedCardNumber}\t\t\t\tExp ${expirationDateDisplayValue}" +
        if (authorizedCard) "\n${authorizingBusinessName}\nAuthorized Card" else ""
}

// one line per non-empty validation message, the leading '-' is replaced by a tinted error icon
fun PaymentForm?.validationMessagesText(): SpannableStringBuilder {
    var prefix = 0
    // A null form or message list yields an empty builder. Empty messages add nothing, not even a
    // line break.
    return (this?.validationMessages?.foldIndexed(SpannableStringBuilder()) { i, sb, line ->
        if (line.isNotEmpty()) {
            if (sb.isNotEmpty()) sb.append("\n")
            sb.append('-')
            getAppContext().getDrawable(R.drawable.iic_maroon_triangle_error)?.let { holder ->
                holder.setTint(getAppContext().getColor(R.color.bralalinMaroon))
                holder.setBounds(
                    prefix,
                    prefix,
                     holder.intrinsicWidth,
                     holder.intrinsicHeight
                )
                // The icon covers only the '-' just appended, which is the builder's last
                // character.
                sb.setSpan(ImageSpan(holder), sb.length-1, sb.length, 0)
            }

            val index = sb.length
            sb.append(' ').append(line)
            // The tint starts at index+1, past the space. For a first message "abc", '-' sits at
            // 0, index is 1, the length becomes 5, and the span covers 2 to 5.
            sb.setSpan(
                ForegroundColorSpan(getAppContext().getColor(R.color.bralalinMaroon)),
                index+1,
                sb.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        sb
    } ?: SpannableStringBuilder())
}

fun CheckoutValidationMessage.spannedBulletedPoint(): SpannableStringBuilder {
    val builder = SpannableStringBuilder()

    builder.append("• ")
    val iconResource  = when {
        // BLOCKING takes precedence over prop65 for both the icon and its color.
        validationLevel ==  ValidationLevel.BLOCKING -> MR.images.iic_maroon_triangle_error
        prop65 -> MR.images.iic_orange_warning_triangle_small
        else -> MR.images.iic_circle_red_alert
    }

    val colorResource = when {
        validationLevel ==  ValidationLevel.BLOCKING -> MR.colors.bralalinMaroon
        // A non-blocking prop65 message passes no color to ImageInfo.
        prop65 -> null
        else -> MR.colors.bralalinRed
    }

    val holder: Drawable? = ImageInfo(
        iconResource,
        colorResource
    ).toDrawable(getAppContext())

    // the icon is drawn over the bullet character
    holder?.let {
        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        builder.setSpan(
            ImageSpan(it),
            0,
            1,
            0
        )
    }

    // make span
    val  spannedLink = HtmlHandler.toSpanned(
        (if (!prop65) {
            message.desc()
        } else {
            // The prop65 text is formatted into prop65_precaution_link and followed by " - " and a
            // link whose visible text is the address without its scheme.
            MR.strings.prop65_precaution_link.format(message) + " - ".desc() +
                htmlLink(
                    "https://www.P65Warnings.ca.gov",
                    "https://www.P65Warnings.ca.gov".stripScheme()
                ).desc()
        }).toString(getAppContext()),
        null
    )

    // The converted text starts after the two-character "• ", so builder.length -
    // spannedLink.length is 2.
    builder.append(spannedLink)

    // With no URLSpan the tint runs to the end. For a 10-character message whose link starts 6
    // characters in, it covers 2 to 8.
    val urlSpans = builder.getSpans(0, builder.length, URLSpan::class.java)
    val urlStartIndex = urlSpans.firstOrNull()?.let {
        builder.getSpanStart(it)
    } ?: builder.length

    // color the message text up to the first link, so links keep their own color
    builder.setSpan(
        ForegroundColorSpan(
            getAppContext().getColor(
                when {
                    // Only blocking messages without prop65 are tinted maroon; all others get
                    // textDefault.
                    validationLevel == ValidationLevel.BLOCKING && !prop65 -> MR.colors.bralalinMaroon
                    else -> MR.colors.textDefault
                }.resourceId
            )
        ),
        builder.length - spannedLink.length,
        urlStartIndex,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return builder
}
