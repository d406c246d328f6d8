/*
 * Ranks item priorities numerically and parses them from text.
 */
package core.bralalin.list.model

enum class ListItemPriority(val order: Int, val displayString: String) {
    LOW(0, "Low"),
    NONE(1, "None"),
    MEDIUM(2, "Medium"),
    HIGH(3, "High");

    companion object {
        /**
         * Matching ignores case, and null or any unrecognised value falls back to NONE; for
         * example "high" gives HIGH.
         */
        fun getPriorityFromString(value: String?): ListItemPriority {
            return value?.let {
                try {
                    ListItemPriority.valueOf(value.uppercase())
                } catch(e: Exception) {
                    null
                }
            } ?: NONE
        }
    }
}
