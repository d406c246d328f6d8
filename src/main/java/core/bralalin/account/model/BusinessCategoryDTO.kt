/*
 * Serializable wrapper holding a list of business categories, empty by default.
 */
package core.bralalin.account.model

import kotlinx.serialization.Serializable

@Serializable
class BusinessCategoryDTO(val businessCategories: List<BusinessCategory> = emptyList())
