/*
 * Assigns an EmailVerifiedPresenter to the fragment's presenter field, replacing any earlier
 * value.
 */
package tv.twitch.android.shared.email.verified;

public final class EmailVerifiedFragment_MembersInjector {
    public static void injectPresenter(EmailVerifiedFragment emailVerifiedFragment, EmailVerifiedPresenter emailVerifiedPresenter) {
        emailVerifiedFragment.presenter = emailVerifiedPresenter;
    }
}
