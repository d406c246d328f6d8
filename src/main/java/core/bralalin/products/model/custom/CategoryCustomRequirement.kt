package core.bralalin.products.model.custom

import core.utils.isNotEmpty

// Const for WT
internal const val WT_MEDIA_PATH = "assets/images5/windowTreat"

/**
 * A missing key always gives false, because a null from the safe call never equals false.
 */
internal fun Map<String, String>.isRequired(key: String): Boolean = this[key].isNotEmpty() && this[key]?.startsWith("No_Measurement") == false
