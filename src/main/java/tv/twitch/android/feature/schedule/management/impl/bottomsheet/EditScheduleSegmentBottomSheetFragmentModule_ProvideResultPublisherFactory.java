package tv.twitch.android.feature.schedule.management.impl.bottomsheet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.result.FragmentResultPublisher;

/**
 * The publisher is made from the fragment itself, so each sheet instance gets its own publisher.
 */
public final class EditScheduleSegmentBottomSheetFragmentModule_ProvideResultPublisherFactory implements Factory<FragmentResultPublisher<EditScheduleSegmentBottomSheetFragment.FragmentResult>> {
    public static FragmentResultPublisher<EditScheduleSegmentBottomSheetFragment.FragmentResult> provideResultPublisher(EditScheduleSegmentBottomSheetFragmentModule editScheduleSegmentBottomSheetFragmentModule, EditScheduleSegmentBottomSheetFragment editScheduleSegmentBottomSheetFragment) {
        // If the module returns null, injection fails with an exception instead of storing a null
        // publisher.
        return Preconditions.checkNotNullFromProvides(editScheduleSegmentBottomSheetFragmentModule.provideResultPublisher(editScheduleSegmentBottomSheetFragment));
    }
}
