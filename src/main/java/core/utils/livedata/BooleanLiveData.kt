/*
 * A Boolean LiveData that starts false unless given another value.
 */
package core.utils.livedata

class BooleanLiveData(value: Boolean = false) : NonOptionalLiveData<Boolean>(value)
