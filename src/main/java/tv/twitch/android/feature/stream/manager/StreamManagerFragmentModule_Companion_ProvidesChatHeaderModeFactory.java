/*
 * Hands the injection graph the ChatHeaderMode chosen by the StreamManagerFragmentModule
 * companion. With no inputs, get() forwards to the static method.
 */
package tv.twitch.android.feature.stream.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.chatheader.ChatHeaderMode;

public final class StreamManagerFragmentModule_Companion_ProvidesChatHeaderModeFactory implements Factory<ChatHeaderMode> {
    /**
     * A null mode raises a NullPointerException.
     */
    public static ChatHeaderMode providesChatHeaderMode() {
        ChatHeaderMode providesChatHeaderMode = StreamManagerFragmentModule.Companion.providesChatHeaderMode();
        Preconditions.checkNotNullFromProvides(providesChatHeaderMode);
        return providesChatHeaderMode;
    }

    @Override
    public ChatHeaderMode get() {
        return providesChatHeaderMode();
    }
}
