/*
 * Stores a drops pager presenter in the viewer landing fragment's presenter field.
 */
package tv.twitch.android.feature.drops;

public final class ViewerLandingDropsPagerFragment_MembersInjector {
  public static void injectPresenter(ViewerLandingDropsPagerFragment instance,
      DropsPagerPresenter presenter) {
    instance.presenter = presenter;
  }
}
