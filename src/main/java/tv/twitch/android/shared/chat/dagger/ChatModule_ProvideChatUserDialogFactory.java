/*
 * Exposes the concrete ChatUserDialog under the IChatUserDialog type by passing it through the
 * chat module's provideChatUserDialog. The concrete dialog is fetched from its provider only when
 * get() runs. The module's return value is null-checked, so callers never receive null.
 */
package tv.twitch.android.shared.chat.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.observables.ChatUserDialog;
import tv.twitch.android.shared.chat.pub.IChatUserDialog;

public final class ChatModule_ProvideChatUserDialogFactory implements Factory<IChatUserDialog> {
    private final ChatModule module;
    private final Provider<ChatUserDialog> chatUserDialogProvider;

    public ChatModule_ProvideChatUserDialogFactory(ChatModule module, Provider<ChatUserDialog> chatUserDialogProvider) {
        this.module = module;
        this.chatUserDialogProvider = chatUserDialogProvider;
    }

    /**
     * Asks the provider and the module on every call. Whether the same dialog returns depends on
     * the provider's scope.
     */
    @Override
    public IChatUserDialog get() {
        return provideChatUserDialog(this.module, this.chatUserDialogProvider.get());
    }

    public static ChatModule_ProvideChatUserDialogFactory create(ChatModule module, Provider<ChatUserDialog> chatUserDialogProvider) {
        return new ChatModule_ProvideChatUserDialogFactory(module, chatUserDialogProvider);
    }

    /**
     * Static variant for callers holding a dialog already. It throws NullPointerException on a
     * null result.
     */
    public static IChatUserDialog provideChatUserDialog(ChatModule chatModule, ChatUserDialog chatUserDialog) {
        return Preconditions.checkNotNullFromProvides(chatModule.provideChatUserDialog(chatUserDialog));
    }
}
