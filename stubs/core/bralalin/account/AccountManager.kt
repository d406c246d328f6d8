package core.bralalin.account

/**
 * Temporary stand-in (issue 2) for src/main/java/core/bralalin/account/AccountManager.kt, which
 * needs the cart, lists, orders and wallet parts to compile: only the members that
 * core/bralalin/networking calls. The account part (issue 13) deletes this file when it brings
 * the real one into the build.
 */
object AccountManager {
    /** No account can be loaded before the account part lands. */
    fun isGuestSignedIn(): Boolean = false

    fun signOut() {}

    /** The signed-in account's number; 0 while no account can be loaded. */
    fun accountId(): Long = 0L

    /** No account, so no id (issue 12 calls it for the preferred store). */
    fun getGuestAccountId(): String? = null
}
