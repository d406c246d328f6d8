/*
 * Drops unwanted flyers from a list by checking each one's type text and type id, and JvmName
 * fixes the Java class name for these top-level functions.
 */
@file:JvmName("AdListInformationKt")

package core.bralalin.weeklyads.model

private const val FLYER_ID_CATALOG = "221"
private const val FLYER_NAME_MIDWEST_MAN = "midwestmanufacturing"

/**
 * Keeps the list's order; a null flyerType or flyerTypeId never matches, so a flyer missing both
 * is kept.
 */
fun List<AdListInformation>.filterWantedFlyers(): List<AdListInformation> =
    filter { adListInformation ->
        flyerIsWanted(adListInformation)
    }

// Excludes Midwest Manufacturing flyers and catalog flyers.
fun flyerIsWanted(flyer: AdListInformation) =
    flyer.flyerType?.contains(FLYER_NAME_MIDWEST_MAN) != true &&
            flyer.flyerTypeId != FLYER_ID_CATALOG
