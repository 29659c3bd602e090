/*
 * Writes the given presenter straight into the dialog fragment's presenter field, which must
 * therefore be visible within this package.
 */
package tv.twitch.android.shared.viewer.growth.debug;

public final class ViewerGrowthDebugDialogFragment_MembersInjector {
    public static void injectPresenter(ViewerGrowthDebugDialogFragment viewerGrowthDebugDialogFragment, ViewerGrowthDebugPresenter viewerGrowthDebugPresenter) {
        viewerGrowthDebugDialogFragment.presenter = viewerGrowthDebugPresenter;
    }
}
