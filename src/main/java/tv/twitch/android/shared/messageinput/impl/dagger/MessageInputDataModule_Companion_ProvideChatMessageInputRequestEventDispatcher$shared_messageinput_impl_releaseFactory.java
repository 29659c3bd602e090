/*
 * Provides the SharedEventDispatcher of ChatMessageInputRequest to Dagger. get() and the static
 * provider method form one path: the provider calls the MessageInputDataModule companion and
 * passes the result through Dagger's null check before returning it. No state is kept between
 * calls, so whether callers share one dispatcher depends on the module method.
 */
package tv.twitch.android.shared.messageinput.impl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.messageinput.pub.ChatMessageInputRequest;

public final class MessageInputDataModule_Companion_ProvideChatMessageInputRequestEventDispatcher$shared_messageinput_impl_releaseFactory implements Factory<SharedEventDispatcher<ChatMessageInputRequest>> {
    @Override // javax.inject.Provider
    public SharedEventDispatcher<ChatMessageInputRequest> get() {
        return provideChatMessageInputRequestEventDispatcher$shared_messageinput_impl_release();
    }

    /**
     * A null returned by the module is turned into a NullPointerException instead of reaching
     * consumers.
     */
    public static SharedEventDispatcher<ChatMessageInputRequest> provideChatMessageInputRequestEventDispatcher$shared_messageinput_impl_release() {
        return Preconditions.checkNotNullFromProvides(MessageInputDataModule.Companion.provideChatMessageInputRequestEventDispatcher$shared_messageinput_impl_release());
    }

    /**
     * Returns a fresh, stateless factory; creating several is harmless because none holds data.
     */
    public static MessageInputDataModule_Companion_ProvideChatMessageInputRequestEventDispatcher$shared_messageinput_impl_releaseFactory create() {
        return new MessageInputDataModule_Companion_ProvideChatMessageInputRequestEventDispatcher$shared_messageinput_impl_releaseFactory();
    }
}
