/*
 * Writes the given presenter directly into an IgnoreReasonDialogFragment's presenter field.
 */
package tv.twitch.android.shared.chat.ignorereason;

public final class IgnoreReasonDialogFragment_MembersInjector {
    public static void injectPresenter(IgnoreReasonDialogFragment instance, IgnoreReasonPresenter presenter) {
        instance.presenter = presenter;
    }
}
