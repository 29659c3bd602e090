/*
 * Static helper that Dagger calls to assign a DSAWrapperViewPresenter's snackbar helper field
 * after construction.
 */
package tv.twitch.android.shared.ads.dsa;

import tv.twitch.android.app.core.SnackbarHelperWrapper;

public final class DSAWrapperViewPresenter_MembersInjector {
  public static void injectSnackbarHelperWrapper(DSAWrapperViewPresenter instance,
      SnackbarHelperWrapper snackbarHelperWrapper) {
    instance.snackbarHelperWrapper = snackbarHelperWrapper;
  }
}
