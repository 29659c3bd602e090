/*
 * Supplies the StateObserverRepository of ChatTrayState to Dagger: get() forwards to a static
 * method that takes the repository from the MessageInputDataModule companion and refuses a null
 * result. With no fields, each get() calls the module afresh.
 */
package tv.twitch.android.shared.messageinput.impl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayState;

public final class MessageInputDataModule_Companion_ProvideChatTrayState$shared_messageinput_impl_releaseFactory implements Factory<StateObserverRepository<ChatTrayState>> {
    @Override // javax.inject.Provider
    public StateObserverRepository<ChatTrayState> get() {
        return provideChatTrayState$shared_messageinput_impl_release();
    }

    /**
     * Static entry point usable without an instance; NullPointerException is raised if the module
     * returns null.
     */
    public static StateObserverRepository<ChatTrayState> provideChatTrayState$shared_messageinput_impl_release() {
        return Preconditions.checkNotNullFromProvides(MessageInputDataModule.Companion.provideChatTrayState$shared_messageinput_impl_release());
    }

    /**
     * Builds a new, field-less factory per call, so instances can be created freely.
     */
    public static MessageInputDataModule_Companion_ProvideChatTrayState$shared_messageinput_impl_releaseFactory create() {
        return new MessageInputDataModule_Companion_ProvideChatTrayState$shared_messageinput_impl_releaseFactory();
    }
}
