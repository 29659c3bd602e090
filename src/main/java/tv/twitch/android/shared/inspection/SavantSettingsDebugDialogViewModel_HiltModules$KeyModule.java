package tv.twitch.android.shared.inspection;

/**
 * Always true, marking the view model key as present.
 */
public final class SavantSettingsDebugDialogViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
