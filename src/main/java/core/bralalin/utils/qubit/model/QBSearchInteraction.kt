/*
 * Serializable interaction event with a type and a name, turned into a JSON string by toJson.
 */
package core.bralalin.utils.qubit.model

import core.utils.http.json
import kotlinx.serialization.Serializable

@Serializable
class QBSearchInteraction(
    val type: String,
    val name: String,
) {

    /**
     * Shortcut that sets type to "click".
     */
    constructor(name: String) : this("click", name)

    fun toJson(): String = json.encodeToString(QBSearchInteraction.serializer(), this)
}
