/*
 * Supplies the SharedEventDispatcher of chat commerce requests from the companion of
 * ChatCommerceRequestDataModule. It has no fields and no inputs.
 */
package tv.twitch.android.shared.bits.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.bits.ChatCommerceRequest;

public final class ChatCommerceRequestDataModule_Companion_ProvideChatCommerceRequestDispatcherFactory implements Factory<SharedEventDispatcher<ChatCommerceRequest>> {
    /**
     * Each call delegates again, so a single shared dispatcher depends on scoping outside this
     * factory.
     */
    public SharedEventDispatcher<ChatCommerceRequest> get() {
        return provideChatCommerceRequestDispatcher();
    }

    /**
     * checkNotNullFromProvides throws if the companion returns null.
     */
    public static SharedEventDispatcher<ChatCommerceRequest> provideChatCommerceRequestDispatcher() {
        return Preconditions.checkNotNullFromProvides(ChatCommerceRequestDataModule.Companion.provideChatCommerceRequestDispatcher());
    }
}
