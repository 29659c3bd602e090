/*
 * Sets the presenter field on an AdsDebugSettingsDialogFragment through a static helper for
 * Dagger.
 */
package tv.twitch.android.shared.ads.debug;

public final class AdsDebugSettingsDialogFragment_MembersInjector {
  public static void injectPresenter(AdsDebugSettingsDialogFragment instance,
      AdsDebugSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
