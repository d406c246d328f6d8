/*
 * Stand-in for the app's backend (part of stubs/server): the update-gate document of the web site
 * (data/updateInfo.json, a document with no gates), which the app reads at start.
 */
package stubs.server.routes

import stubs.server.Area
import stubs.server.Backend
import stubs.server.Reply
import stubs.server.Router

object UpdateGateRoutes : Area {
    override fun register(router: Router, backend: Backend) {
        router.get("/main/assets/mobileapp/updateInfo.xml") { _ -> Reply.json(backend.data("updateInfo")) }
    }
}
