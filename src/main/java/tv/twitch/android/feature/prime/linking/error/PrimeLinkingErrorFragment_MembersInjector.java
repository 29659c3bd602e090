/*
 * Stores the given presenter in the error fragment's presenter field exactly as passed, with no
 * null check.
 */
package tv.twitch.android.feature.prime.linking.error;

public final class PrimeLinkingErrorFragment_MembersInjector {
    public static void injectPresenter(PrimeLinkingErrorFragment instance, PrimeLinkingErrorPresenter primeLinkingErrorPresenter) {
        instance.presenter = primeLinkingErrorPresenter;
    }
}
