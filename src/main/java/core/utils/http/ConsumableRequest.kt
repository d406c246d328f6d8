/*
 * Takes a Request of any result type and returns an Int.
 */
package core.utils.http

interface ConsumableRequest {

    fun consume(input: Request<*>): Int
}
