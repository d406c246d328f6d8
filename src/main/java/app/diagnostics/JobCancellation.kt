package app.diagnostics

import kotlinx.coroutines.CoroutineScope

// Cancels a SessionManager's running job and stores a newly started one in its place.
internal suspend fun CoroutineScope.cancelOwnerJob(owner: SessionManager) {
    // A null job means nothing is running, so only the new launch happens.
    owner.job?.cancel(null)
    owner.job = JobLauncher.start(owner.scope, owner.worker)
}
