/*
 * Sets the debug dialog fragment's presenter field to the supplied presenter, so that field must
 * be reachable from this package.
 */
package tv.twitch.android.shared.community.debug;

public final class CommunityDebugDialogFragment_MembersInjector {
    public static void injectPresenter(CommunityDebugDialogFragment communityDebugDialogFragment, CommunityDebugPresenter communityDebugPresenter) {
        communityDebugDialogFragment.presenter = communityDebugPresenter;
    }
}
