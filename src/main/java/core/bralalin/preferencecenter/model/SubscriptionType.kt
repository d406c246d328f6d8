/*
 * Declares three constants, BOOLEAN, DATE and ENUMERATION, carrying no further data.
 */
package core.bralalin.preferencecenter.model

enum class SubscriptionType { BOOLEAN, DATE, ENUMERATION }
