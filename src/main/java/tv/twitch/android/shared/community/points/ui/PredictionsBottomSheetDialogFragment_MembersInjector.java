/*
 * Stores a PredictionBottomSheetMenuPresenter into a PredictionsBottomSheetDialogFragment's
 * presenter field, overwriting what it held before; null is not rejected.
 */
package tv.twitch.android.shared.community.points.ui;

import tv.twitch.android.shared.community.points.presenters.PredictionBottomSheetMenuPresenter;

public final class PredictionsBottomSheetDialogFragment_MembersInjector {

    public static void injectPresenter(PredictionsBottomSheetDialogFragment instance, PredictionBottomSheetMenuPresenter presenter) {
        instance.presenter = presenter;
    }

}
