/*
 * Declares the single hook a component calls to fill the Savant settings debug fragment's injected
 * members.
 */
package tv.twitch.android.shared.inspection;

public interface SavantSettingsDebugDialogFragment_GeneratedInjector {
  void injectSavantSettingsDebugDialogFragment(
      SavantSettingsDebugDialogFragment savantSettingsDebugDialogFragment);
}
