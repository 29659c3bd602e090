/*
 * Supplies the edit-segment sheet's dependencies from the fragment instance itself: its parsed
 * arguments, and the fragment as its own result publisher.
 */
package tv.twitch.android.feature.schedule.management.impl.bottomsheet

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.fragments.result.FragmentResultPublisher

@Module
class EditScheduleSegmentBottomSheetFragmentModule {
    @Provides
    fun provideArgumentsBundle(fragment: EditScheduleSegmentBottomSheetFragment) =
        fragment.arguments?.getParcelable<EditScheduleSegmentBottomSheetFragment.FragmentArgumentsBundle>("FragmentBundle")
            ?: throw IllegalArgumentException("EditScheduleSegmentBottomSheetFragment is missing arguments bundle")

    @Provides
    fun provideResultPublisher(fragment: EditScheduleSegmentBottomSheetFragment): FragmentResultPublisher<EditScheduleSegmentBottomSheetFragment.FragmentResult> {
        return fragment
    }
}
