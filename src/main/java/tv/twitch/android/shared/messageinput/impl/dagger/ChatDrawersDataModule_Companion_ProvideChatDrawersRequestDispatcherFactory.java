/*
 * Supplies the shared dispatcher of ChatDrawerRequest events through Dagger's Provider contract:
 * get() forwards to a static method that asks the ChatDrawersDataModule companion for the
 * dispatcher and checks the result.
 */
package tv.twitch.android.shared.messageinput.impl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.messageinput.pub.ChatDrawerRequest;

public final class ChatDrawersDataModule_Companion_ProvideChatDrawersRequestDispatcherFactory implements Factory<SharedEventDispatcher<ChatDrawerRequest>> {
    @Override // javax.inject.Provider
    public SharedEventDispatcher<ChatDrawerRequest> get() {
        return provideChatDrawersRequestDispatcher();
    }

    public static SharedEventDispatcher<ChatDrawerRequest> provideChatDrawersRequestDispatcher() {
        // Throws NullPointerException if the module method returns null, so a consumer never
        // receives a null dispatcher.
        return Preconditions.checkNotNullFromProvides(ChatDrawersDataModule.Companion.provideChatDrawersRequestDispatcher());
    }
}
