/*
 * Provides the StateObserverRepository of ChatMessageInputState to Dagger: get() delegates to a
 * static method that fetches the repository from the MessageInputDataModule companion and fails
 * fast on null. Holding no fields, the factory calls the module again on every get().
 */
package tv.twitch.android.shared.messageinput.impl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.messageinput.pub.ChatMessageInputState;

public final class MessageInputDataModule_Companion_ProvideChatMessageInputState$shared_messageinput_impl_releaseFactory implements Factory<StateObserverRepository<ChatMessageInputState>> {
    @Override // javax.inject.Provider
    public StateObserverRepository<ChatMessageInputState> get() {
        return provideChatMessageInputState$shared_messageinput_impl_release();
    }

    /**
     * Throws NullPointerException when the module hands back null, so injection fails at this
     * point rather than later.
     */
    public static StateObserverRepository<ChatMessageInputState> provideChatMessageInputState$shared_messageinput_impl_release() {
        return Preconditions.checkNotNullFromProvides(MessageInputDataModule.Companion.provideChatMessageInputState$shared_messageinput_impl_release());
    }

    /**
     * Builds a new instance per call; instances are interchangeable because get() uses no fields.
     */
    public static MessageInputDataModule_Companion_ProvideChatMessageInputState$shared_messageinput_impl_releaseFactory create() {
        return new MessageInputDataModule_Companion_ProvideChatMessageInputState$shared_messageinput_impl_releaseFactory();
    }
}
