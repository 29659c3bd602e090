/*
 * Declares the single hook a component calls to fill the debug portal fragment's injected members.
 */
package tv.twitch.android.shared.inspection;

public interface DebugPortalFragmentDialogFragment_GeneratedInjector {
  void injectDebugPortalFragmentDialogFragment(
      DebugPortalFragmentDialogFragment debugPortalFragmentDialogFragment);
}
