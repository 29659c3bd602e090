/*
 * Sets the fragment's presenter field directly from the supplied instance, overwriting any earlier
 * value.
 */
package tv.twitch.android.feature.gueststar.error;

public final class GuestStarNotInvitedFragment_MembersInjector {

    public static void injectPresenter(GuestStarNotInvitedFragment guestStarNotInvitedFragment, GuestStarNotInvitedPresenter presenter) {
        guestStarNotInvitedFragment.presenter = presenter;
    }
}
