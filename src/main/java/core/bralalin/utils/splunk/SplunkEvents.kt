/*
 * Builds an "App opened in store" event from the current view, the most recent previous view, and
 * the store number and entry type, then sends it through SplunkLogger.
 */
package core.bralalin.utils.splunk

import core.bralalin.contactus.BugReportService

fun logAppOpened(storeNumber: String, entryType: String) {
    val eventDetails = SplunkEventDetails(
        "App opened in store",
        BugReportService.currentView(),
        BugReportService.previousViews().lastOrNull(),
        mapOf("storeNumber" to storeNumber, "entryType" to entryType)
    )
    // The response handler is empty, so nothing is done with the result.
    SplunkLogger.WriteToSplunk(eventDetails)
        .uponResponse { }
}
