/*
 * Exposes a DataProvider of EmotePickerLocation from the module's
 * providesEmotePickerLocationDataProvider, with no inputs of its own. Any state the DataProvider
 * carries belongs to whatever the module returns; this factory keeps only the module reference.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.messageinput.pub.EmotePickerLocation;

public final class ChannelChatViewModule_ProvidesEmotePickerLocationDataProviderFactory implements Factory<DataProvider<EmotePickerLocation>> {
    private final ChannelChatViewModule module;

    public ChannelChatViewModule_ProvidesEmotePickerLocationDataProviderFactory(ChannelChatViewModule module) {
        this.module = module;
    }

    @Override
    public DataProvider<EmotePickerLocation> get() {
        // Each call reaches the module again, so any sharing of the DataProvider across consumers
        // depends on the module.
        return providesEmotePickerLocationDataProvider(this.module);
    }

    public static ChannelChatViewModule_ProvidesEmotePickerLocationDataProviderFactory create(ChannelChatViewModule module) {
        return new ChannelChatViewModule_ProvidesEmotePickerLocationDataProviderFactory(module);
    }

    public static DataProvider<EmotePickerLocation> providesEmotePickerLocationDataProvider(ChannelChatViewModule channelChatViewModule) {
        return Preconditions.checkNotNullFromProvides(channelChatViewModule.providesEmotePickerLocationDataProvider());
    }
}
