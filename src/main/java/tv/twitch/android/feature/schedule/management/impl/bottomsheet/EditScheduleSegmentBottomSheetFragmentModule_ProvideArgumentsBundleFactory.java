package tv.twitch.android.feature.schedule.management.impl.bottomsheet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the bottom sheet's argument bundle from the fragment it belongs to.
 */
public final class EditScheduleSegmentBottomSheetFragmentModule_ProvideArgumentsBundleFactory implements Factory<EditScheduleSegmentBottomSheetFragment.FragmentArgumentsBundle> {
    public static EditScheduleSegmentBottomSheetFragment.FragmentArgumentsBundle provideArgumentsBundle(EditScheduleSegmentBottomSheetFragmentModule editScheduleSegmentBottomSheetFragmentModule, EditScheduleSegmentBottomSheetFragment editScheduleSegmentBottomSheetFragment) {
        // checkNotNullFromProvides throws if the module returns null, so a provider that returns
        // null fails at injection rather than later.
        return Preconditions.checkNotNullFromProvides(editScheduleSegmentBottomSheetFragmentModule.provideArgumentsBundle(editScheduleSegmentBottomSheetFragment));
    }
}
