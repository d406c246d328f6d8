/*
 * Checks generated answers in two places: whether content pages carry an answer component, and an
 * answer read from AIService's stream. answerComponents() fetches a category's dynamic content and
 * counts the GENERATED_ANSWER components across all containers. The streamed test calls it first
 * because the stream depends on what that page request returns.
 */
package core.bralalin.search

import core.bralalin.search.model.ContentType
import core.bralalin.utils.qubit.AIService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendRule

/** The project assistant's answers: the content pages that show them, and a question answered from the stream. */
@RunWith(RobolectricTestRunner::class)
class GeneratedAnswersTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun startTheApp() = backend.initializeApp()

    /**
     * Runs blocking on its own, so non-suspending tests can use it too.
     */
    private fun answerComponents(categoryId: String) = runBlocking {
        ContentService.GetDynamicContent(categoryId).execute().containerDTOs.flatMap { it.componentDTOs }
            .count { it.contentType == ContentType.GENERATED_ANSWER }
    }

    @Test
    fun aPageKeepsItsGeneratedAnswerOnlyWhereTheServiceShowsIt() {
        // Category 5100 carries exactly one answer; 5110 carries none.
        assertEquals(1, answerComponents("5100"))
        assertEquals(0, answerComponents("5110"))
    }

    @Test
    fun aQuestionIsAnsweredFromTheStreamWithItsLinks() = runBlocking {
        // Asking whether the page shows answers names the organization the stream is read from.
        assertEquals(1, answerComponents("5100"))

        val answer = AIService.GetGeneratedResponse("How do I insulate a window?").execute()
        // A question the assistant can answer ends with a complete response, joined with <br/> and
        // closed by its link paragraph.
        assertTrue(answer.isComplete)
        assertEquals(
            "Seal the frame with caulk.<br/>Add weatherstripping to the sash.<br/><p><a href=\"/c-5100.html\">Window insulation guide</a></p><br/>",
            answer.responseMessage(),
        )

        // A question outside the assistant's range comes back incomplete.
        assertFalse(AIService.GetGeneratedResponse("Which grill should I buy?").execute().isComplete)
    }
}
