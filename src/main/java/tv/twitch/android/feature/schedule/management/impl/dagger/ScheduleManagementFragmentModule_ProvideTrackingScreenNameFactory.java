package tv.twitch.android.feature.schedule.management.impl.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Gets the tracking screen name from the Bundle, so the name can differ by the arguments passed
 * in.
 */
public final class ScheduleManagementFragmentModule_ProvideTrackingScreenNameFactory implements Factory<String> {
    public static String provideTrackingScreenName(ScheduleManagementFragmentModule scheduleManagementFragmentModule, Bundle bundle) {
        // A null name throws here, so tracking code always receives a non-null string.
        return Preconditions.checkNotNullFromProvides(scheduleManagementFragmentModule.provideTrackingScreenName(bundle));
    }
}
