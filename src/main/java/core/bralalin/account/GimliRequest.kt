/*
 * Base for account requests; the optional name passes to KtorRequest unchanged.
 */
package core.bralalin.account

import core.bralalin.networking.KtorRequest

abstract class GimliRequest<T>(name: String?) : KtorRequest<T>(name)
