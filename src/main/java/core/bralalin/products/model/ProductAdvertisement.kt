package core.bralalin.products.model

/**
 * @property #CALCULATOR show calculator ad block.
 */
enum class ProductAdvertisement { CALCULATOR, DOOR_AR, ROOM_VO }
