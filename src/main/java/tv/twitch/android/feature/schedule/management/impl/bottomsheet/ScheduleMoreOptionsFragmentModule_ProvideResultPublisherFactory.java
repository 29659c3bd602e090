package tv.twitch.android.feature.schedule.management.impl.bottomsheet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.result.FragmentResultPublisher;

/**
 * Provides the publisher that reports this sheet's result to whoever listens for it.
 */
public final class ScheduleMoreOptionsFragmentModule_ProvideResultPublisherFactory implements Factory<FragmentResultPublisher<ScheduleMoreOptionsBottomSheetFragment.FragmentResult>> {
    public static FragmentResultPublisher<ScheduleMoreOptionsBottomSheetFragment.FragmentResult> provideResultPublisher(ScheduleMoreOptionsFragmentModule scheduleMoreOptionsFragmentModule, ScheduleMoreOptionsBottomSheetFragment scheduleMoreOptionsBottomSheetFragment) {
        // Returning null from the module throws here, so the binding can never yield null.
        return Preconditions.checkNotNullFromProvides(scheduleMoreOptionsFragmentModule.provideResultPublisher(scheduleMoreOptionsBottomSheetFragment));
    }
}
