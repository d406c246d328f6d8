package core.bralalin.productcalculator

import core.bralalin.productcalculator.model.ShapeCalculator

/**
 * Built on first access. If two shapes share a shapeName, the last one in declaration order wins.
 */
val nameToShapes: Lazy<Map<String, ShapeCalculator>> =
  lazy {
    ShapeCalculator.values().associateBy { it.shapeName }
  }
