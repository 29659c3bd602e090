/*
 * Static helpers that set SettingsMenuDialogFragment's presenter and view delegate factory by
 * assigning its fields directly, one method per field, with no checks on the values passed in.
 */
package tv.twitch.android.feature.settings.menu;

public final class SettingsMenuDialogFragment_MembersInjector {
  public static void injectPresenter(SettingsMenuDialogFragment instance,
      SettingsMenuPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectViewDelegateFactory(SettingsMenuDialogFragment instance,
      SettingsMenuViewDelegate.Factory viewDelegateFactory) {
    instance.viewDelegateFactory = viewDelegateFactory;
  }
}
