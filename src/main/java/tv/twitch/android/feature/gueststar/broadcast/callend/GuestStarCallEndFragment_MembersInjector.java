/*
 * Assigns the given presenter to the fragment's presenter field, replacing any earlier value.
 */
package tv.twitch.android.feature.gueststar.broadcast.callend;

public final class GuestStarCallEndFragment_MembersInjector {
  public static void injectPresenter(GuestStarCallEndFragment instance,
      GuestStarCallEndPresenter presenter) {
    instance.presenter = presenter;
  }
}
