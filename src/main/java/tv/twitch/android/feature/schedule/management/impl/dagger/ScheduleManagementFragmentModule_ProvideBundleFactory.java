/*
 * Supplies the android.os.Bundle for the schedule management fragment. get() asks the stored
 * provider for the fragment and has the module, through the static provideBundle, produce the
 * bundle for it. The constructor and create() only keep the module and provider, so the fragment
 * is not touched until get() runs. Every get() repeats both calls, as no result is kept.
 */
package tv.twitch.android.feature.schedule.management.impl.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.schedule.management.impl.ScheduleManagementFragment;

public final class ScheduleManagementFragmentModule_ProvideBundleFactory implements Factory<Bundle> {
    private final ScheduleManagementFragmentModule module;
    private final Provider<ScheduleManagementFragment> scheduleManagementFragmentProvider;

    public ScheduleManagementFragmentModule_ProvideBundleFactory(ScheduleManagementFragmentModule module, Provider<ScheduleManagementFragment> scheduleManagementFragmentProvider) {
        this.module = module;
        this.scheduleManagementFragmentProvider = scheduleManagementFragmentProvider;
    }

    @Override
    public Bundle get() {
        // The fragment is obtained on demand, so it must be available from the provider whenever a
        // bundle is requested.
        return provideBundle(this.module, this.scheduleManagementFragmentProvider.get());
    }

    public static ScheduleManagementFragmentModule_ProvideBundleFactory create(ScheduleManagementFragmentModule module, Provider<ScheduleManagementFragment> scheduleManagementFragmentProvider) {
        return new ScheduleManagementFragmentModule_ProvideBundleFactory(module, scheduleManagementFragmentProvider);
    }

    public static Bundle provideBundle(ScheduleManagementFragmentModule scheduleManagementFragmentModule, ScheduleManagementFragment scheduleManagementFragment) {
        // checkNotNullFromProvides turns a null bundle from the module into a NullPointerException
        // at this point.
        return Preconditions.checkNotNullFromProvides(scheduleManagementFragmentModule.provideBundle(scheduleManagementFragment));
    }
}
