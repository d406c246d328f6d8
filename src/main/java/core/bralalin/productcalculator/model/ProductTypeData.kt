package core.bralalin.productcalculator.model

/**
 * These strings are private to this file, so only code in ProductTypeData.kt can use them.
 */
private const val GRAVITY_WALL_HELP = "Gravity wall projects will require a solid base, sand, and gravel. Complete the project with these materials from Example Home Center.\\n\\nRetaining walls require a solid compacted base, proper backfill and drainage. Complete the project with these materials from Example Home Center. Based on your project, you may also need concrete adhesive and geogrid.\nGive your wall a finished, professional look with wall caps and convrete sealant."

private const val PAVERS_HELP = "Patio projects require a solid compacted base, sand and gravel. Complete the project with these materials from Example Home Center. Give your patio a finished, professional look with locking sand, edgers and concrete sealant."

/**
 * Labels for a space's name, one per kind of surface.
 */
private const val MY_AREA = "My area"
private const val MY_ROOM = "My room"
private const val MY_FLOOR = "My Flor"
private const val MY_WALL = "My wall"
private const val MY_ROOF = "My roof"
private const val MY_CEILING = "My ceiling"
