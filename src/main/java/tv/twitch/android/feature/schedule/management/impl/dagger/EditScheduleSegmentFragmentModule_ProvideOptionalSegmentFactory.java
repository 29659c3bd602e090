package tv.twitch.android.feature.schedule.management.impl.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.models.profile.ScheduleSegmentItem;
import tv.twitch.android.util.Optional;

/**
 * An absent segment has to come back as an empty Optional, because a null return throws here.
 */
public final class EditScheduleSegmentFragmentModule_ProvideOptionalSegmentFactory implements Factory<Optional<ScheduleSegmentItem>> {
    public static Optional<ScheduleSegmentItem> provideOptionalSegment(EditScheduleSegmentFragmentModule editScheduleSegmentFragmentModule, Bundle bundle) {
        // Reads the segment from the args Bundle.
        return Preconditions.checkNotNullFromProvides(editScheduleSegmentFragmentModule.provideOptionalSegment(bundle));
    }
}
