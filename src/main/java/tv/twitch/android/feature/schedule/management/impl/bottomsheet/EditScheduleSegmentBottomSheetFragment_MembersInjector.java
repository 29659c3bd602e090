/*
 * Sets the edit segment bottom sheet fragment's presenter field by plain assignment, so the last
 * call wins and a null presenter is stored unchecked.
 */
package tv.twitch.android.feature.schedule.management.impl.bottomsheet;

public final class EditScheduleSegmentBottomSheetFragment_MembersInjector {
    public static void injectPresenter(EditScheduleSegmentBottomSheetFragment editScheduleSegmentBottomSheetFragment, EditScheduleSegmentBottomSheetPresenter editScheduleSegmentBottomSheetPresenter) {
        editScheduleSegmentBottomSheetFragment.presenter = editScheduleSegmentBottomSheetPresenter;
    }
}
