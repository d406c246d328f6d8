package core.bralalin.utils

import core.bralalin.MR
import core.bralalin.products.model.Product
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.format

/** The amounts a gift card may be bought for, both inclusive, as its amount field shows them. */
fun Product.giftCardRangeText(): StringDesc = MR.strings.gift_card_amount_range.format(giftCardMinValue, giftCardMaxValue)
