/*
 * Declares an empty interface with no members.
 */
package core.bralalin.networking;

public interface AccertifyProvider {
}
