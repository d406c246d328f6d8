/*
 * Picks the credit kiosk home category for the CREDITKIOSK flavor, otherwise the normal home
 * category.
 */
package com.bralalin.mobile.contentmanagement

import com.bralalin.mobile.utils.matchesFlavor
import core.bralalin.search.model.Categories
import core.bralalin.utils.Flavors

val homeCategory = if (matchesFlavor(Flavors.CREDITKIOSK)) Categories.CREDIT_KIOSK_HOME else Categories.HOME
