/*
 * Sets the more-options bottom sheet fragment's presenter field by plain assignment, so a later
 * call overwrites it and null is not rejected.
 */
package tv.twitch.android.feature.schedule.management.impl.bottomsheet;

public final class ScheduleMoreOptionsBottomSheetFragment_MembersInjector {
    public static void injectPresenter(ScheduleMoreOptionsBottomSheetFragment scheduleMoreOptionsBottomSheetFragment, ScheduleMoreOptionsBottomSheetPresenter scheduleMoreOptionsBottomSheetPresenter) {
        scheduleMoreOptionsBottomSheetFragment.presenter = scheduleMoreOptionsBottomSheetPresenter;
    }
}
