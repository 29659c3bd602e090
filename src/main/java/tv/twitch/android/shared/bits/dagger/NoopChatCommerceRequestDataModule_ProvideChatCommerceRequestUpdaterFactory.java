/*
 * Supplies a DataUpdater of chat commerce requests from NoopChatCommerceRequestDataModule. It
 * takes no input besides the module, and it returns whatever updater the module builds.
 */
package tv.twitch.android.shared.bits.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.shared.bits.ChatCommerceRequest;

public final class NoopChatCommerceRequestDataModule_ProvideChatCommerceRequestUpdaterFactory implements Factory<DataUpdater<ChatCommerceRequest>> {
    private final NoopChatCommerceRequestDataModule module;

    public NoopChatCommerceRequestDataModule_ProvideChatCommerceRequestUpdaterFactory(NoopChatCommerceRequestDataModule module) {
        this.module = module;
    }

    /**
     * Delegates on every call and keeps nothing, so each get may return a distinct updater.
     */
    public DataUpdater<ChatCommerceRequest> get() {
        return provideChatCommerceRequestUpdater(this.module);
    }

    /**
     * A null result from the module causes checkNotNullFromProvides to throw a
     * NullPointerException.
     */
    public static DataUpdater<ChatCommerceRequest> provideChatCommerceRequestUpdater(NoopChatCommerceRequestDataModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideChatCommerceRequestUpdater());
    }
}
