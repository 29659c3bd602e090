/*
 * Assigns a ModerationActionBottomSheetDialogPresenter straight into the presenter field of a
 * ModerationActionBottomSheetFragment.
 */
package tv.twitch.android.shared.chat.moderation;

public final class ModerationActionBottomSheetFragment_MembersInjector {
    public static void injectPresenter(ModerationActionBottomSheetFragment instance, ModerationActionBottomSheetDialogPresenter presenter) {
        instance.presenter = presenter;
    }
}
