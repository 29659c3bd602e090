package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.chat.messages.ChatMessagesPresenter;
import tv.twitch.android.shared.chat.messages.legacy.ChatMessagesLegacyPresenter;
import tv.twitch.android.shared.chat.messages.refactor.ColumnChatMessagesPresenter;

public final class ChatMessagesModule_ProvideChatMessagesPresenter$shared_chat_releaseFactory implements Factory<ChatMessagesPresenter> {
    /**
     * As with the dispatcher, the flag picks a presenter, and only the chosen Provider needs to be
     * called.
     */
    public static ChatMessagesPresenter provideChatMessagesPresenter$shared_chat_release(ChatMessagesModule chatMessagesModule, boolean isRefactorEnabled, Provider<ChatMessagesLegacyPresenter> legacyPresenterProvider, Provider<ColumnChatMessagesPresenter> columnPresenterProvider) {
        return Preconditions.checkNotNullFromProvides(chatMessagesModule.provideChatMessagesPresenter$shared_chat_release(isRefactorEnabled, legacyPresenterProvider, columnPresenterProvider));
    }
}
