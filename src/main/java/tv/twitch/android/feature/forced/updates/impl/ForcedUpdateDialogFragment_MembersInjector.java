/*
 * Writes the given presenter straight into the fragment's presenter field, replacing any earlier
 * value.
 */
package tv.twitch.android.feature.forced.updates.impl;

public final class ForcedUpdateDialogFragment_MembersInjector {
    public static void injectPresenter(ForcedUpdateDialogFragment forcedUpdateDialogFragment, ForcedUpdateDialogPresenter forcedUpdateDialogPresenter) {
        forcedUpdateDialogFragment.presenter = forcedUpdateDialogPresenter;
    }
}
