/*
 * Boolean NonOptionalLiveData that starts false unless another initial value is given.
 */
package com.melverix.livedata

class BooleanLiveData(initialVal: Boolean = false) : NonOptionalLiveData<Boolean>(initialVal)
