/*
 * Sets the presenter and view factory straight onto fields of an existing
 * ChatRestrictionsBottomSheetFragment, one field per static method.
 */
package tv.twitch.android.shared.messageinput.impl.chatrestrictions;

public final class ChatRestrictionsBottomSheetFragment_MembersInjector {
  public static void injectPresenter(ChatRestrictionsBottomSheetFragment instance,
      ChatRestrictionsBottomSheetDialogPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectViewFactory(ChatRestrictionsBottomSheetFragment instance,
      ChatRestrictionsBottomSheetViewDelegateFactory viewFactory) {
    instance.viewFactory = viewFactory;
  }
}
