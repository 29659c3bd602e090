/*
 * Sets the network stats fragment's presenter field by direct assignment, overwriting any earlier
 * value.
 */
package tv.twitch.android.shared.inspection;

public final class NetworkStatsInspectorDialogFragment_MembersInjector {
  public static void injectPresenter(NetworkStatsInspectorDialogFragment instance,
      NetworkStatsInspectorPresenter presenter) {
    instance.presenter = presenter;
  }
}
