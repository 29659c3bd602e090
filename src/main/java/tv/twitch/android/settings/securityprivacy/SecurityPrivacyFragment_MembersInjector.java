/*
 * Stores the supplied presenter in the security and privacy fragment's presenter field by direct
 * assignment.
 */
package tv.twitch.android.settings.securityprivacy;

public final class SecurityPrivacyFragment_MembersInjector {
    public static void injectPresenter(SecurityPrivacyFragment securityPrivacyFragment, SecurityPrivacyPresenter securityPrivacyPresenter) {
        securityPrivacyFragment.presenter = securityPrivacyPresenter;
    }
}
