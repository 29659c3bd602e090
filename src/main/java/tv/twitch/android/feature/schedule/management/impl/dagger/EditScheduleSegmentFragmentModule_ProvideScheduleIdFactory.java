package tv.twitch.android.feature.schedule.management.impl.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The schedule id is read from the args Bundle and must be present.
 */
public final class EditScheduleSegmentFragmentModule_ProvideScheduleIdFactory implements Factory<String> {
    public static String provideScheduleId(EditScheduleSegmentFragmentModule editScheduleSegmentFragmentModule, Bundle bundle) {
        // A missing id that makes the module return null throws here.
        return Preconditions.checkNotNullFromProvides(editScheduleSegmentFragmentModule.provideScheduleId(bundle));
    }
}
