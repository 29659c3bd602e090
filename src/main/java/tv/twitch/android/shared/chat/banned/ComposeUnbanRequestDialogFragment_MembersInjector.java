/*
 * Stores the given presenter in the unban-request dialog fragment's presenter field by direct
 * assignment, replacing any presenter held there.
 */
package tv.twitch.android.shared.chat.banned;

public final class ComposeUnbanRequestDialogFragment_MembersInjector {
    public static void injectPresenter(ComposeUnbanRequestDialogFragment composeUnbanRequestDialogFragment, ComposeUnbanRequestDialogPresenter composeUnbanRequestDialogPresenter) {
        composeUnbanRequestDialogFragment.presenter = composeUnbanRequestDialogPresenter;
    }
}
