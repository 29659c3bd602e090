/*
 * Writes the progress presenter into the progress fragment's presenter field as given, without
 * checking it for null.
 */
package tv.twitch.android.feature.prime.linking.progress;

public final class PrimeLinkingProgressFragment_MembersInjector {
    public static void injectPresenter(PrimeLinkingProgressFragment instance, PrimeLinkingProgressPresenter primeLinkingProgressPresenter) {
        instance.presenter = primeLinkingProgressPresenter;
    }
}
