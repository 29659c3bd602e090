package tv.twitch.android.feature.schedule.management.impl.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.schedule.management.impl.ScheduleManagementFragment;

/**
 * Supplies the management fragment's Bundle, which the screen-name factory then reads.
 */
public final class ScheduleManagementFragmentModule_ProvideBundleFactory implements Factory<Bundle> {
    public static Bundle provideBundle(ScheduleManagementFragmentModule scheduleManagementFragmentModule, ScheduleManagementFragment scheduleManagementFragment) {
        // Throws if the module returns null for the bundle.
        return Preconditions.checkNotNullFromProvides(scheduleManagementFragmentModule.provideBundle(scheduleManagementFragment));
    }
}
