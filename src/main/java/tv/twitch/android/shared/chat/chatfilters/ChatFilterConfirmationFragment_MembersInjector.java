/*
 * Stores the given confirmation-dialog presenter in the chat filter confirmation fragment's
 * presenter field, overwriting any presenter already there.
 */
package tv.twitch.android.shared.chat.chatfilters;

public final class ChatFilterConfirmationFragment_MembersInjector {
    public static void injectPresenter(ChatFilterConfirmationFragment chatFilterConfirmationFragment, ChatFiltersConfirmationDialogPresenter chatFiltersConfirmationDialogPresenter) {
        chatFilterConfirmationFragment.presenter = chatFiltersConfirmationDialogPresenter;
    }
}
