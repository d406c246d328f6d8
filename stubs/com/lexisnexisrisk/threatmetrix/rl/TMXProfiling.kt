// Stand-in for the ThreatMetrix profiling SDK (com.lexisnexisrisk.threatmetrix.rl, not served).
// It profiles nothing and sends nothing: each profile ends at once with no session id.
package com.lexisnexisrisk.threatmetrix.rl

import android.content.Context

/** Profiling settings: organisation id, fingerprint server and context. */
class TMXConfig {
    var orgId: String? = null
        private set
    var fpServer: String? = null
        private set
    var context: Context? = null
        private set

    fun setOrgId(orgId: String): TMXConfig = apply { this.orgId = orgId }
    fun setFPServer(server: String): TMXConfig = apply { this.fpServer = server }
    fun setContext(context: Context): TMXConfig = apply { this.context = context }
}

/** Told when a profile ends. */
interface TMXEndNotifier {
    fun complete(result: TMXProfilingHandle.Result?)
}

/** A running profile. */
class TMXProfilingHandle {
    /** How a profile ended; sessionID is null when none was made. */
    class Result(val sessionID: String?)
}

class TMXProfiling private constructor() {
    private var config: TMXConfig? = null

    fun init(config: TMXConfig) {
        this.config = config
    }

    /** Ends at once: the stand-in makes no session id. */
    fun profile(sessionPrefix: String, notifier: TMXEndNotifier): TMXProfilingHandle {
        notifier.complete(TMXProfilingHandle.Result(null))
        return TMXProfilingHandle()
    }

    companion object {
        private val instance = TMXProfiling()

        @JvmStatic
        fun getInstance(): TMXProfiling = instance
    }
}
