/*
 * Supplies the tracking screen name string for schedule management. get() fetches a Bundle from
 * its provider, and the static provideTrackingScreenName asks the module to derive the name from
 * it. Nothing is cached, so each get() reads the provider's current bundle.
 */
package tv.twitch.android.feature.schedule.management.impl.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleManagementFragmentModule_ProvideTrackingScreenNameFactory implements Factory<String> {
    private final ScheduleManagementFragmentModule module;
    private final Provider<Bundle> bundleProvider;

    public ScheduleManagementFragmentModule_ProvideTrackingScreenNameFactory(ScheduleManagementFragmentModule module, Provider<Bundle> bundleProvider) {
        this.module = module;
        this.bundleProvider = bundleProvider;
    }

    @Override
    public String get() {
        return provideTrackingScreenName(this.module, this.bundleProvider.get());
    }

    public static ScheduleManagementFragmentModule_ProvideTrackingScreenNameFactory create(ScheduleManagementFragmentModule module, Provider<Bundle> bundleProvider) {
        return new ScheduleManagementFragmentModule_ProvideTrackingScreenNameFactory(module, bundleProvider);
    }

    public static String provideTrackingScreenName(ScheduleManagementFragmentModule scheduleManagementFragmentModule, Bundle bundle) {
        // A null name from the module throws NullPointerException; any non-null string passes
        // through as returned.
        return Preconditions.checkNotNullFromProvides(scheduleManagementFragmentModule.provideTrackingScreenName(bundle));
    }
}
