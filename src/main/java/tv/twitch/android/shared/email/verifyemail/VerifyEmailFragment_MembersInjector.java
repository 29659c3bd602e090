/*
 * Assigns a VerifyAccountPresenter to this fragment's presenter field, the same presenter type the
 * dialog fragment takes.
 */
package tv.twitch.android.shared.email.verifyemail;

public final class VerifyEmailFragment_MembersInjector {
    public static void injectPresenter(VerifyEmailFragment verifyEmailFragment, VerifyAccountPresenter verifyAccountPresenter) {
        verifyEmailFragment.presenter = verifyAccountPresenter;
    }
}
