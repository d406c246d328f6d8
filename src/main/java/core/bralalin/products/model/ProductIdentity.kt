/*
 * Pairs a nullable product identifier with the ProductType naming its kind.
 */
package core.bralalin.products.model

import core.bralalin.products.ProductType

interface ProductIdentity {
    val productIdentifier: String?
    val productIdentifierType: ProductType?
}
