/*
 * Critical section that calls JobInfoScheduler.a, taken from the Uploader's d field, with the
 * captured TransportContext, the stored attempt plus one, and false.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class JobSchedulingSection implements SynchronizationGuard.CriticalSection {
    public final int attempt;
    public final TransportContext context;
    public final Uploader uploader;

    public JobSchedulingSection(Uploader uploader, TransportContext transportContext, int i) {
        this.uploader = uploader;
        this.context = transportContext;
        this.attempt = i;
    }

    /**
     * An attempt of 2 is passed on as 3, while Integer.MAX_VALUE would wrap to Integer.MIN_VALUE.
     * The method returns null because CriticalSection requires an Object result and this section
     * has none to give.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        ((JobInfoScheduler) this.uploader.d).a(this.context, this.attempt + 1, false);
        return null;
    }
}
