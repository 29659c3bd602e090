/*
 * Exposes the module's DataProvider of ChannelModel by calling module.provideChatChannelProvider()
 * on every get(). A null result throws a NullPointerException, and nothing is cached in this
 * class.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.models.channel.ChannelModel;

public final class EmptyChatDataProviderModule_ProvideChatChannelProviderFactory implements Factory<DataProvider<ChannelModel>> {
    /**
     * Captured without a check; a null module fails at the first get().
     */
    private final EmptyChatDataProviderModule module;

    public EmptyChatDataProviderModule_ProvideChatChannelProviderFactory(EmptyChatDataProviderModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public DataProvider<ChannelModel> get() {
        return provideChatChannelProvider(this.module);
    }

    public static EmptyChatDataProviderModule_ProvideChatChannelProviderFactory create(EmptyChatDataProviderModule module) {
        return new EmptyChatDataProviderModule_ProvideChatChannelProviderFactory(module);
    }

    /**
     * Static form usable without a factory instance, with the same non-null guarantee.
     */
    public static DataProvider<ChannelModel> provideChatChannelProvider(EmptyChatDataProviderModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideChatChannelProvider());
    }
}
