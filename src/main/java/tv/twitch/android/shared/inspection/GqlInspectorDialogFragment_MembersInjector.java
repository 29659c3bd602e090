/*
 * Fills the GraphQL inspector fragment's presenter and toastUtil fields by plain assignment. The
 * two methods are independent and may run in either order.
 */
package tv.twitch.android.shared.inspection;

import tv.twitch.android.util.ToastUtil;

public final class GqlInspectorDialogFragment_MembersInjector {
  public static void injectPresenter(GqlInspectorDialogFragment instance,
      GqlInspectorPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectToastUtil(GqlInspectorDialogFragment instance, ToastUtil toastUtil) {
    instance.toastUtil = toastUtil;
  }
}
