package com.bralalin.mobile.products

/**
 * The extras under which the product image gallery receives its images and the one to show first.
 */
object GalleryService {
    const val IMAGES_EXTRA = "PRODUCT_IMAGES_TAG"
    const val START_INDEX_EXTRA = "IMAGE_INDEX"
}
