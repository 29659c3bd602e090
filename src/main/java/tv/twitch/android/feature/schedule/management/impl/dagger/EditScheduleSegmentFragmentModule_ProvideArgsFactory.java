package tv.twitch.android.feature.schedule.management.impl.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.schedule.management.impl.segment.EditScheduleSegmentFragment;

/**
 * Provides the fragment's Bundle as a plain Bundle binding for the other factories below.
 */
public final class EditScheduleSegmentFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(EditScheduleSegmentFragmentModule editScheduleSegmentFragmentModule, EditScheduleSegmentFragment editScheduleSegmentFragment) {
        // If a fragment has no arguments and the module returns null, this throws at injection
        // time.
        return Preconditions.checkNotNullFromProvides(editScheduleSegmentFragmentModule.provideArgs(editScheduleSegmentFragment));
    }
}
