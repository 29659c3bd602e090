/*
 * Holds one static helper that stores the given AccentColorDebugPresenter in the fragment's
 * presenter field, for use on an already constructed fragment.
 */
package tv.twitch.android.catalog.accentcolorgenerator;

public final class AccentColorDebugDialogFragment_MembersInjector {
    public static void injectPresenter(AccentColorDebugDialogFragment accentColorDebugDialogFragment, AccentColorDebugPresenter accentColorDebugPresenter) {
        accentColorDebugDialogFragment.presenter = accentColorDebugPresenter;
    }
}
