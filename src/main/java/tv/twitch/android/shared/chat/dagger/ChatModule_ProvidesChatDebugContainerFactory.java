package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.debug.ChatDebugViewPresenter;
import tv.twitch.android.shared.chat.pub.IChatDebugContainer;

public final class ChatModule_ProvidesChatDebugContainerFactory implements Factory<IChatDebugContainer> {
    /**
     * The debug presenter is bound as IChatDebugContainer. A null result fails at injection time.
     */
    public static IChatDebugContainer providesChatDebugContainer(ChatModule chatModule, ChatDebugViewPresenter chatDebugViewPresenter) {
        return Preconditions.checkNotNullFromProvides(chatModule.providesChatDebugContainer(chatDebugViewPresenter));
    }
}
