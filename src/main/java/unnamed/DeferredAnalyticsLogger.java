/*
 * Adapts an AnalyticsDeferredProxy to the BreadcrumbSource and AnalyticsEventLogger interfaces by
 * passing handlers and event bundles through to the proxy's fields.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;

public final class DeferredAnalyticsLogger implements
        BreadcrumbSource, AnalyticsEventLogger {
    public final AnalyticsDeferredProxy proxy;

    public DeferredAnalyticsLogger(AnalyticsDeferredProxy analyticsDeferredProxy) {
        this.proxy = analyticsDeferredProxy;
    }

    @Override
    public void a(CrashlyticsBreadcrumbHandler crashlyticsBreadcrumbHandler) {
        AnalyticsDeferredProxy analyticsDeferredProxy = this.proxy;
        // Holding the proxy's lock keeps the instanceof check and the registration on proxy.b
        // together. Code that also locks the proxy cannot replace b between the two steps.
        synchronized (analyticsDeferredProxy) {
            // While b is a DisabledBreadcrumbSource, the handler is also added to proxy.c. It is
            // passed to b in both cases.
            if (analyticsDeferredProxy.b instanceof DisabledBreadcrumbSource) {
                analyticsDeferredProxy.c.add(crashlyticsBreadcrumbHandler);
            }
            analyticsDeferredProxy.b.a(crashlyticsBreadcrumbHandler);
        }
    }

    @Override
    public void c(Bundle bundle) {
        // Event logging takes no lock and goes straight to proxy.a.
        this.proxy.a.c(bundle);
    }
}
