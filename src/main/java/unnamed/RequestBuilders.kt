package unnamed

/**
 * Text joined from parts, as the request and label builders use it.
 */
object RequestBuilders {
    /**
     * The parts one after another; a missing part adds nothing.
     */
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("") { it.orEmpty() }
}
