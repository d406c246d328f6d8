/*
 * Holds the chat history as a list of Query objects and fills in each answer when its request
 * returns; the fragment observes the list to redraw.
 */
package com.bralalin.mobile.contentmanagement

import com.melverix.MelveRixViewModel
import core.bralalin.utils.qubit.AIService
import core.utils.livedata.NonOptionalLiveData

class QubitAIViewModel : MelveRixViewModel() {
    override fun showsLoadingIndicator() = true

    val queries = NonOptionalLiveData<List<Query>>(emptyList())
    fun askQuestion(question: String) {
        val query = Query(question)
        // A new list is assigned so observers see the question before any answer.
        queries.value = queries.value + query
        sendRequest(AIService.GetGeneratedResponse(question)) { response ->
            // Attach the response to the most recent unanswered question
            queries.value.toMutableList().also {
                // Reassigning the copy notifies observers even when no query lacks a response.
                it.indexOfLast { it.response == null }.takeIf { it >= 0 }
                    ?.let { index -> it[index].response = response }
            }.run { queries.value = this }
        }
    }
}
