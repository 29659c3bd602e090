/*
 * Bridges the Crashlytics breadcrumb interface to a CrashlyticsCore: each breadcrumb string given
 * to handleBreadcrumb goes straight to log on the core passed at construction, which the final
 * field keeps for the handler's lifetime.
 */
package app.crash;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class CrashlyticsBreadcrumbHandler implements BreadcrumbHandler {
    public final CrashlyticsCore crashlyticsCore;

    public CrashlyticsBreadcrumbHandler(final CrashlyticsCore crashlyticsCore) { this.crashlyticsCore = crashlyticsCore; }

    @Override
    public void handleBreadcrumb(final String breadcrumb) { crashlyticsCore.log(breadcrumb); }
}
