package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.observables.ChatUserDialog;
import tv.twitch.android.shared.chat.pub.IChatUserDialog;

public final class ChatModule_ProvideChatUserDialogFactory implements Factory<IChatUserDialog> {
    /**
     * Binds the concrete ChatUserDialog as IChatUserDialog, and rejects a null result from the
     * module.
     */
    public static IChatUserDialog provideChatUserDialog(ChatModule chatModule, ChatUserDialog chatUserDialog) {
        return Preconditions.checkNotNullFromProvides(chatModule.provideChatUserDialog(chatUserDialog));
    }
}
