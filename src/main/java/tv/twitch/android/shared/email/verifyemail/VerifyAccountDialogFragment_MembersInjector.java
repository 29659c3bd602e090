/*
 * Assigns a VerifyAccountPresenter to the dialog fragment's presenter field, replacing any earlier
 * value.
 */
package tv.twitch.android.shared.email.verifyemail;

public final class VerifyAccountDialogFragment_MembersInjector {
    public static void injectPresenter(VerifyAccountDialogFragment verifyAccountDialogFragment, VerifyAccountPresenter verifyAccountPresenter) {
        verifyAccountDialogFragment.presenter = verifyAccountPresenter;
    }
}
