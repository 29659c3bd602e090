/*
 * Sets the presenter field of a CommunityPointsBottomSheetDialogFragment by direct assignment, so
 * that field has to be non-private and reachable from this package.
 */
package tv.twitch.android.shared.community.points.ui;

import tv.twitch.android.shared.community.points.presenters.CommunityPointsBottomSheetPresenter;

public final class CommunityPointsBottomSheetDialogFragment_MembersInjector {
    public static void injectPresenter(CommunityPointsBottomSheetDialogFragment instance, CommunityPointsBottomSheetPresenter presenter) {
        instance.presenter = presenter;
    }
}
