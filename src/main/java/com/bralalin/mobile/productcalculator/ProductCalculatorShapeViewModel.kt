/*
 * Holds the shape being edited and three measurements, each stored as a value string and an extra
 * string in its own LiveData, all starting at "0.0". totalMeasurement listens to all six through a
 * MediatorLiveData, with a separate handler indexed 0 to 5 for each source. Like any
 * MediatorLiveData, it reacts to its sources only while it has an active observer.
 */
package com.bralalin.mobile.productcalculator

import androidx.lifecycle.MediatorLiveData
import com.melverix.MelveRixViewModel
import com.melverix.livedata.NonOptionalLiveData
import core.bralalin.productcalculator.model.ProductCalculatorShape
import unnamed.ShapeMeasureChangeHandler

class ProductCalculatorShapeViewModel : MelveRixViewModel() {
    /**
     * lateinit, so it must be assigned before first read. The activity sets it at the start of
     * onCreate.
     */
    lateinit var shape: ProductCalculatorShape
    val firstMeasureValue = NonOptionalLiveData("0.0")
    val firstMeasureExtra = NonOptionalLiveData("0.0")
    val secondMeasureValue = NonOptionalLiveData("0.0")
    val secondMeasureExtra = NonOptionalLiveData("0.0")
    val thirdMeasureValue = NonOptionalLiveData("0.0")
    val thirdMeasureExtra = NonOptionalLiveData("0.0")
    /**
     * Besides its six sources, the activity also sets this directly after a shape change.
     */
    val totalMeasurement = MediatorLiveData<String>().apply {
        addSource(firstMeasureValue, ShapeMeasureChangeHandler(this@ProductCalculatorShapeViewModel, 0))
        addSource(firstMeasureExtra, ShapeMeasureChangeHandler(this@ProductCalculatorShapeViewModel, 1))
        addSource(secondMeasureValue, ShapeMeasureChangeHandler(this@ProductCalculatorShapeViewModel, 2))
        addSource(secondMeasureExtra, ShapeMeasureChangeHandler(this@ProductCalculatorShapeViewModel, 3))
        addSource(thirdMeasureValue, ShapeMeasureChangeHandler(this@ProductCalculatorShapeViewModel, 4))
        addSource(thirdMeasureExtra, ShapeMeasureChangeHandler(this@ProductCalculatorShapeViewModel, 5))
    }
}
