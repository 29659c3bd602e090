/*
 * Assigns an EmailUnverifiedPresenter to the fragment's presenter field, replacing any value
 * already there.
 */
package tv.twitch.android.shared.email.unverified;

public final class EmailUnverifiedFragment_MembersInjector {
    public static void injectPresenter(EmailUnverifiedFragment emailUnverifiedFragment, EmailUnverifiedPresenter emailUnverifiedPresenter) {
        emailUnverifiedFragment.presenter = emailUnverifiedPresenter;
    }
}
