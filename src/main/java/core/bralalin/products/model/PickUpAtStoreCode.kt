package core.bralalin.products.model

enum class PickUpAtStoreCode {
    NOT_AVAILABLE,
    BRALALIN_PICK,
    GUEST_PULL,
    /**
     * Checks for either pickup method must also match BRALALIN_PICK_OR_GUEST_PULL.
     */
    BRALALIN_PICK_OR_GUEST_PULL
}
