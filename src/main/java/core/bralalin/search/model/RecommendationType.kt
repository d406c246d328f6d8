/*
 * Names the recommendation contexts; declaration order fixes each constant's ordinal.
 */
package core.bralalin.search.model

enum class RecommendationType { ATC_MODAL, CART, HOMEPAGE, PDP, SEARCH }
