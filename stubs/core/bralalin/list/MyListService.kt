package core.bralalin.list

import io.ktor.client.HttpClient

/**
 * Temporary stand-in (issue 13) for src/main/java/core/bralalin/list/MyListService.kt: sign-in
 * merges the anonymous lists, of which there are none before the lists part (issue 11) lands. The
 * lists part deletes this file when it brings the real one into the build.
 */
object MyListService {
    class MergeAnonymousLists(val token: String) {
        suspend fun execute(client: HttpClient) {}
    }
}
