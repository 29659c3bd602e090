/*
 * Sets the presenter on a TermsAndPolicyDebugMenuFragment by direct field assignment, so that
 * field must stay accessible from this package.
 */
package tv.twitch.android.feature.tos.update.debug;

public final class TermsAndPolicyDebugMenuFragment_MembersInjector {
  public static void injectPresenter(TermsAndPolicyDebugMenuFragment instance,
      TermsAndPolicyDebugMenuPresenter presenter) {
    instance.presenter = presenter;
  }
}
