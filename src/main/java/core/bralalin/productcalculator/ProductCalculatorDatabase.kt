package core.bralalin.productcalculator

import com.russhwolf.settings.ObservableSettings
import core.bralalin.productcalculator.model.ProductCalculatorSpace
import core.bralalin.productcalculator.model.RoomType
import core.bralalin.productcalculator.model.ShapeCalculator
import core.utils.SerializedPrefsManager
import core.utils.createSettings

/**
 * Built on first access. If two shapes share a shapeName, the last one in declaration order wins.
 */
val nameToShapes: Lazy<Map<String, ShapeCalculator>> =
  lazy {
    ShapeCalculator.values().associateBy { it.shapeName }
  }

/**
 * The saved calculator spaces, each stored as JSON under its space id.
 */
val database: ObservableSettings by lazy { createSettings("productCalculator") }

/**
 * The spaces the user measured for the product calculator, kept on the device.
 */
object ProductCalculatorDatabase : SerializedPrefsManager {
  fun save(space: ProductCalculatorSpace) =
    database.putSerialized(ProductCalculatorSpace.serializer(), space.spaceId.toString(), space)

  fun isInDatabase(space: ProductCalculatorSpace): Boolean = database.hasKey(space.spaceId.toString())

  fun getSavedSpaceIds(): List<String> = database.keys.toList()

  /**
   * The saved spaces of one kind, oldest id first.
   */
  fun getSpaces(type: RoomType): List<ProductCalculatorSpace> =
    database.keys.mapNotNull { database.getSerialized(ProductCalculatorSpace.serializer(), it) }
      .filter { it.roomType == type }
      .sortedBy { it.spaceId }
}
