/*
 * Holds the ordered answer chunks of a generated reply and renders them as HTML. responseMessage
 * walks the chunks in order. It appends each message's escaped text, and for each chunk typed
 * "genqa.citationsType" it appends a paragraph of escaped links decoded from the payload.
 * citations decodes those same chunks into one flat list.
 */
package core.bralalin.utils.qubit.model.ai

import core.utils.http.decodeJson

class GeneratedResponse(
    val searchQueryId: String,
    val generatedAnswerId: String,
    answers: ArrayList<AIAnswerData>,
    val isComplete: Boolean
) {
    val answers: List<AIAnswerData> = answers

    /**
     * Computed once, on first access. Chunks added later to the caller's ArrayList, which answers
     * shares, are not reflected.
     */
    val citations by lazy {
        answers.mapNotNull {
            if (it.payloadType == "genqa.citationsType")
                "${it.payload}".decodeJson<AICitations>()
            else null
        }.flatMap {
            it.citations
        }
    }

    fun responseMessage(): String {
        val builtString = buildString {
            for (answer in answers) {
                val answerMessage = answer.toMessage()
                if (answerMessage != null) {
                    // Escaping runs before the newline swap so the inserted <br/> tags stay
                    // markup; "a<b\nc" becomes "a&lt;b<br/>c".
                    append(escapeHtml(answerMessage.textDelta).replace("\n", "<br/>"))
                }
                if (answer.payloadType == "genqa.citationsType") {
                    val citationsList = "${answer.payload}".decodeJson<AICitations>()
                    append(
                        "<br/><p>" +
                                citationsList.citations.joinToString("<br/>") { "<a href=\"${escapeHtml("${it.clickUri}")}\">${escapeHtml("${it.title}")}</a>" }
                                + "</p>" +
                                "<br/>"
                    )
                }

            }

        }
        return builtString
    }

    /**
     * Each character is mapped once, so an '&' produced here is never re-escaped; "a<b" becomes
     * "a&lt;b".
     */
    private fun escapeHtml(text: String): String = buildString(text.length) {
        for (c in text) {
            when (c) {
                '&' -> append("&amp;")
                '<' -> append("&lt;")
                '>' -> append("&gt;")
                '"' -> append("&quot;")
                '\'' -> append("&#39;")
                else -> append(c)
            }
        }
    }
}
