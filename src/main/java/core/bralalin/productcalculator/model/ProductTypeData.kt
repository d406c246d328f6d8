/*
 * Declares the fixed tables behind the product calculator: each material names its room type, and
 * each room type names the dimension its shapes are measured in and the starting name of a new
 * space. A calculator type string from the backend maps to a material through enumFromJson. A
 * material's icon comes from the first category in ProductTypes whose list contains it; first
 * throws NoSuchElementException when no category lists the material, so every entry must appear in
 * some category.
 */
package core.bralalin.productcalculator.model

import dev.icerock.moko.resources.ImageResource

/**
 * Help text attached to RETAINING_WALL.
 */
private const val GRAVITY_WALL_HELP = "Gravity wall projects will require a solid base, sand, and gravel. Complete the project with these materials from Example Home Center.\n\nRetaining walls require a solid compacted base, proper backfill and drainage. Complete the project with these materials from Example Home Center. Based on your project, you may also need concrete adhesive and geogrid.\nGive your wall a finished, professional look with wall caps and convrete sealant."

/**
 * Help text attached to PAVERS.
 */
private const val PAVERS_HELP = "Patio projects require a solid compacted base, sand and gravel. Complete the project with these materials from Example Home Center. Give your patio a finished, professional look with locking sand, edgers and concrete sealant."

/**
 * Starting names for new spaces, chosen per room type.
 */
private const val MY_AREA = "My area"
private const val MY_ROOM = "My room"
private const val MY_FLOOR = "My Flor"
private const val MY_WALL = "My wall"
private const val MY_ROOF = "My roof"
private const val MY_CEILING = "My ceiling"

/**
 * The kinds of space a calculator measures, each with the dimension its shapes are measured in
 * and the name a new space of that kind starts with.
 */
enum class RoomType(val dimensionType: DimensionType, val defaultSpaceName: String) {
    AREA(DimensionType.TWO_DIMENSION, MY_AREA),
    /**
     * VOLUME and PERIMETER reuse the area name; only their dimension type sets them apart from
     * AREA.
     */
    VOLUME(DimensionType.THREE_DIMENSION, MY_AREA),
    PERIMETER(DimensionType.PERIMETER, MY_AREA),
    ROOM(DimensionType.TWO_DIMENSION, MY_ROOM),
    FLOOR(DimensionType.TWO_DIMENSION, MY_FLOOR),
    WALL(DimensionType.TWO_DIMENSION, MY_WALL),
    ROOF(DimensionType.TWO_DIMENSION, MY_ROOF),
    CEILING(DimensionType.TWO_DIMENSION, MY_CEILING),
}

/**
 * The materials the product calculator covers. [jsonName] is the calculator type the backend
 * sends with a product; [showRValue] asks for an R-value beside the dimensions.
 */
enum class ProductTypeData(
    val displayName: String,
    val jsonName: String,
    val type: RoomType,
    val help: String? = null,
    val showRValue: Boolean = false,
) {
    /**
     * Entries leave help null unless they pass one; only the five insulation entries set
     * showRValue, and only PAVERS and RETAINING_WALL carry help text.
     */
    MULCH("Mulch", "mulch", RoomType.VOLUME),
    SOIL("Soil", "soil", RoomType.VOLUME),
    FERTILIZER_BAGS("Fertilizer Bags", "fertilizer_bags", RoomType.AREA),
    ROCK("Rock", "rock", RoomType.VOLUME),
    SIXTY_POUND("60 lb. Concrete", "sixty_pound", RoomType.VOLUME),
    EIGHTY_POUND("80 lb. Concrete", "eighty_pound", RoomType.VOLUME),
    SLIDING_SHINGLES("Shingles", "sliding_shingles", RoomType.ROOF),
    SIDING("Siding", "siding", RoomType.WALL),
    ROOFING_NAILS("Roofing Nails", "roofing_nails", RoomType.ROOF),
    STEEL_SIDING_NAILS("Steel Siding Nails", "steel_siding_nails", RoomType.WALL),
    VINYL_SIDING_NAILS("Vinyl Siding Nails", "vinyl_siding_nails", RoomType.WALL),
    DRYWALL_COMPOUND("Drywall Compound", "drywall_compound", RoomType.WALL),
    DRYWALL_SCREWS("Drywall Screws", "drywall_screws", RoomType.WALL),
    DRYWALL_SHEETS("Drywall Sheets", "drywall_sheets", RoomType.WALL),
    FIBERGLASS("Fiberglass Insulation", "fiberglass", RoomType.WALL, showRValue = true),
    FIBERGLASS_BLOWN("Blown Fiberglass Insulation", "fiberglass_blown", RoomType.CEILING, showRValue = true),
    CELLULOSE("Cellulose Insulation", "cellulose", RoomType.CEILING, showRValue = true),
    STYRENE("Styrene Insulation", "styrene", RoomType.WALL, showRValue = true),
    SHAKE_AND_RAKE("Shake & Rake Insulation", "shake_and_rake", RoomType.CEILING, showRValue = true),
    PAINT("Paint", "paint", RoomType.ROOM),
    STAIN("Stain", "stain", RoomType.FLOOR),
    WALLPAPER("Wallpaper", "wallpaper", RoomType.ROOM),
    CEILING_TILE("Ceiling Tile", "ceiling_tile", RoomType.CEILING),
    PAVERS("Pavers", "pavers", RoomType.AREA, PAVERS_HELP),
    TREE_RING("Tree Ring", "tree_ring", RoomType.PERIMETER),
    RETAINING_WALL("Retaining Wall", "retaining_wall", RoomType.WALL, GRAVITY_WALL_HELP),
    FLOORING("Flooring", "flooring", RoomType.FLOOR);

    /**
     * The icon of the calculator category that offers this material.
     */
    val imageResource: ImageResource
        get() = ProductTypes.values().first { this in it.list }.imageResource

    /**
     * Both "MULCH" and "mulch" give MULCH; a null json never equals a non-null jsonName, so it
     * yields null.
     */
    companion object {
        /**
         * The entry whose [jsonName] matches [json], ignoring case; null when none does.
         */
        fun enumFromJson(json: String?): ProductTypeData? =
            entries.firstOrNull { it.jsonName.equals(json, ignoreCase = true) }
    }
}
