/*
 * Supplies a DataProvider of StreamModel built by the module's provideStreamModelDataProvider,
 * taking no inputs. Whether repeated get() calls share one DataProvider depends on the module and
 * on any scoping around this factory, since the factory stores nothing but the module.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.models.streams.StreamModel;

public final class ChannelChatViewModule_ProvideStreamModelDataProviderFactory implements Factory<DataProvider<StreamModel>> {
    private final ChannelChatViewModule module;

    public ChannelChatViewModule_ProvideStreamModelDataProviderFactory(ChannelChatViewModule module) {
        this.module = module;
    }

    @Override
    public DataProvider<StreamModel> get() {
        return provideStreamModelDataProvider(this.module);
    }

    public static ChannelChatViewModule_ProvideStreamModelDataProviderFactory create(ChannelChatViewModule module) {
        return new ChannelChatViewModule_ProvideStreamModelDataProviderFactory(module);
    }

    /**
     * Fails with NullPointerException if the module yields null.
     */
    public static DataProvider<StreamModel> provideStreamModelDataProvider(ChannelChatViewModule channelChatViewModule) {
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.provideStreamModelDataProvider());
    }
}
