/*
 * Dagger factory that hands out the CrashReporter built by
 * CrashReporterModule.provideCrashReporter. Both get and the static provideCrashReporter go
 * through the module, and create builds a factory around a given module.
 */
package tv.twitch.android.core.crashreporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CrashReporterModule_ProvideCrashReporterFactory implements Factory<CrashReporter> {
    private final CrashReporterModule module;

    public CrashReporterModule_ProvideCrashReporterFactory(CrashReporterModule module) {
        this.module = module;
    }

    public CrashReporter get() {
        return provideCrashReporter(module);
    }

    public static CrashReporter provideCrashReporter(CrashReporterModule crashReporterModule) {
        // A null returned by the module method fails here with an exception instead of entering
        // the graph.
        return Preconditions.checkNotNullFromProvides(crashReporterModule.provideCrashReporter());
    }

    public static CrashReporterModule_ProvideCrashReporterFactory create(CrashReporterModule module) {
        return new CrashReporterModule_ProvideCrashReporterFactory(module);
    }
}
