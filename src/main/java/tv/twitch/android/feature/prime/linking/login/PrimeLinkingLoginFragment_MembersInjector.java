/*
 * Assigns the login presenter to the login fragment's presenter field directly; any value, null
 * included, is stored.
 */
package tv.twitch.android.feature.prime.linking.login;

public final class PrimeLinkingLoginFragment_MembersInjector {
    public static void injectPresenter(PrimeLinkingLoginFragment instance, PrimeLinkingLoginPresenter primeLinkingLoginPresenter) {
        instance.presenter = primeLinkingLoginPresenter;
    }
}
