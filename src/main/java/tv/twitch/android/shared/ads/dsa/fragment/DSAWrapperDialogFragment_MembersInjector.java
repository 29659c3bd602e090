/*
 * Static helper that Dagger calls to assign a DSAWrapperDialogFragment's presenter field after
 * construction.
 */
package tv.twitch.android.shared.ads.dsa.fragment;

import tv.twitch.android.shared.ads.dsa.DSAWrapperViewPresenter;

public final class DSAWrapperDialogFragment_MembersInjector {
  public static void injectPresenter(DSAWrapperDialogFragment instance,
      DSAWrapperViewPresenter presenter) {
    instance.presenter = presenter;
  }
}
