/*
 * Assigns a RaidSettingsPresenter straight into a RaidSettingsFragment's package-visible presenter
 * field.
 */
package tv.twitch.android.feature.channelprefs.raids;

public final class RaidSettingsFragment_MembersInjector {
  public static void injectPresenter(RaidSettingsFragment instance, RaidSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
