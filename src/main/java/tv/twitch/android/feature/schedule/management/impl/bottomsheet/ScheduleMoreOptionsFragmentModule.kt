package tv.twitch.android.feature.schedule.management.impl.bottomsheet

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.fragments.result.FragmentResultPublisher

/**
 * Supplies the bottom sheet fragment as the publisher of its own results.
 */
@Module
class ScheduleMoreOptionsFragmentModule {
    @Provides
    fun provideResultPublisher(
        fragment: ScheduleMoreOptionsBottomSheetFragment
    ): FragmentResultPublisher<ScheduleMoreOptionsBottomSheetFragment.FragmentResult> {
        // The fragment itself implements the publisher, so its results are published from that
        // same fragment instance.
        return fragment
    }
}
