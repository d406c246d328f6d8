/*
 * Holds one asked question, its later answer, and the user's feedback flags.
 */
package com.bralalin.mobile.contentmanagement

import core.bralalin.utils.qubit.model.ai.GeneratedResponse

class Query(val question: String) {
    var response: GeneratedResponse? = null
    var liked: Boolean? = null
    var disliked: Boolean? = null
}
