/*
 * Provides the SharedEventDispatcher of ChatTrayRequest to Dagger. get() hands off to a static
 * method that calls the MessageInputDataModule companion and runs Dagger's not-null check on the
 * result before returning it. The factory is stateless, so repeated get() calls each reach the
 * module again.
 */
package tv.twitch.android.shared.messageinput.impl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayRequest;

public final class MessageInputDataModule_Companion_ProvideChatTrayRequestDispatcher$shared_messageinput_impl_releaseFactory implements Factory<SharedEventDispatcher<ChatTrayRequest>> {
    @Override // javax.inject.Provider
    public SharedEventDispatcher<ChatTrayRequest> get() {
        return provideChatTrayRequestDispatcher$shared_messageinput_impl_release();
    }

    /**
     * The not-null check throws NullPointerException if the module method yields null, failing
     * injection at this boundary.
     */
    public static SharedEventDispatcher<ChatTrayRequest> provideChatTrayRequestDispatcher$shared_messageinput_impl_release() {
        return Preconditions.checkNotNullFromProvides(MessageInputDataModule.Companion.provideChatTrayRequestDispatcher$shared_messageinput_impl_release());
    }

    /**
     * Returns a new factory each time; because no state is stored, every instance produces its
     * value the same way.
     */
    public static MessageInputDataModule_Companion_ProvideChatTrayRequestDispatcher$shared_messageinput_impl_releaseFactory create() {
        return new MessageInputDataModule_Companion_ProvideChatTrayRequestDispatcher$shared_messageinput_impl_releaseFactory();
    }
}
