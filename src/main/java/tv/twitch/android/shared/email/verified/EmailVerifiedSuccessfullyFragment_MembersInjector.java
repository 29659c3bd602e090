/*
 * Assigns an EmailVerifiedSuccessfullyPresenter to the fragment's presenter field; the field must
 * be non-private because it is written directly.
 */
package tv.twitch.android.shared.email.verified;

public final class EmailVerifiedSuccessfullyFragment_MembersInjector {
    public static void injectPresenter(EmailVerifiedSuccessfullyFragment emailVerifiedSuccessfullyFragment, EmailVerifiedSuccessfullyPresenter emailVerifiedSuccessfullyPresenter) {
        emailVerifiedSuccessfullyFragment.presenter = emailVerifiedSuccessfullyPresenter;
    }
}
