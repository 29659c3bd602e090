/*
 * Picks the ChatMessagesPresenter for chat. It passes a refactor flag, a legacy presenter provider
 * and a column presenter provider to the messages module. Only the flag is resolved in this class,
 * by calling its provider on each get(). Both presenter providers go to the module unresolved, so
 * this class creates neither presenter, and which one is built and returned is left to the module.
 * A null presenter from the module is rejected with NullPointerException.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.chat.messages.ChatMessagesPresenter;
import tv.twitch.android.shared.chat.messages.legacy.ChatMessagesLegacyPresenter;
import tv.twitch.android.shared.chat.messages.refactor.ColumnChatMessagesPresenter;

public final class ChatMessagesModule_ProvideChatMessagesPresenter$shared_chat_releaseFactory implements Factory<ChatMessagesPresenter> {
    private final ChatMessagesModule module;
    /**
     * get() unboxes the Boolean this provider returns, so a null value fails with
     * NullPointerException before the module runs.
     */
    private final Provider<Boolean> isRefactorEnabledProvider;
    /**
     * Forwarded as a provider, so no legacy presenter is requested by this class itself.
     */
    private final Provider<ChatMessagesLegacyPresenter> legacyPresenterProviderProvider;
    /**
     * Likewise passed on unresolved; a column presenter exists only if the module requests one
     * from it.
     */
    private final Provider<ColumnChatMessagesPresenter> columnPresenterProviderProvider;

    public ChatMessagesModule_ProvideChatMessagesPresenter$shared_chat_releaseFactory(ChatMessagesModule module, Provider<Boolean> isRefactorEnabledProvider, Provider<ChatMessagesLegacyPresenter> legacyPresenterProviderProvider, Provider<ColumnChatMessagesPresenter> columnPresenterProviderProvider) {
        this.module = module;
        this.isRefactorEnabledProvider = isRefactorEnabledProvider;
        this.legacyPresenterProviderProvider = legacyPresenterProviderProvider;
        this.columnPresenterProviderProvider = columnPresenterProviderProvider;
    }

    /**
     * Reads the flag afresh on every call, so successive calls may reach the module with different
     * flag values.
     */
    @Override
    public ChatMessagesPresenter get() {
        return provideChatMessagesPresenter$shared_chat_release(this.module, this.isRefactorEnabledProvider.get(), this.legacyPresenterProviderProvider, this.columnPresenterProviderProvider);
    }

    public static ChatMessagesModule_ProvideChatMessagesPresenter$shared_chat_releaseFactory create(ChatMessagesModule module, Provider<Boolean> isRefactorEnabledProvider, Provider<ChatMessagesLegacyPresenter> legacyPresenterProviderProvider, Provider<ColumnChatMessagesPresenter> columnPresenterProviderProvider) {
        return new ChatMessagesModule_ProvideChatMessagesPresenter$shared_chat_releaseFactory(module, isRefactorEnabledProvider, legacyPresenterProviderProvider, columnPresenterProviderProvider);
    }

    /**
     * Receives the flag as a primitive and forwards both providers untouched. For example, with
     * true and both providers, the module returns the presenter it builds, and a null from it
     * throws here.
     */
    public static ChatMessagesPresenter provideChatMessagesPresenter$shared_chat_release(ChatMessagesModule chatMessagesModule, boolean isRefactorEnabled, Provider<ChatMessagesLegacyPresenter> legacyPresenterProvider, Provider<ColumnChatMessagesPresenter> columnPresenterProvider) {
        return Preconditions.checkNotNullFromProvides(chatMessagesModule.provideChatMessagesPresenter$shared_chat_release(isRefactorEnabled, legacyPresenterProvider, columnPresenterProvider));
    }
}
