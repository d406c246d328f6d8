package core.bralalin.checkout.modelv2

import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc

/**
 * A display line with a title and an optional subtitle.
 */
class DeliveryDisplayLine(
    val title: StringDesc,
    val subtitle: StringDesc?,
) {
    /**
     * A null subtitle string stays null rather than becoming an empty description.
     */
    constructor(title: StringDesc, subtitle: String?) : this(title, subtitle?.desc())
}
