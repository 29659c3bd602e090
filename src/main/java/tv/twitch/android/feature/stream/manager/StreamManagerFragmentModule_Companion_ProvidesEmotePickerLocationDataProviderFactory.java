/*
 * Hands the injection graph a DataProvider of EmotePickerLocation built by the
 * StreamManagerFragmentModule companion. With no inputs, get() forwards to the static method.
 */
package tv.twitch.android.feature.stream.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.messageinput.pub.EmotePickerLocation;

public final class StreamManagerFragmentModule_Companion_ProvidesEmotePickerLocationDataProviderFactory implements Factory<DataProvider<EmotePickerLocation>> {
    /**
     * Each call asks the companion again; a null provider raises a NullPointerException rather
     * than reach the caller.
     */
    public static DataProvider<EmotePickerLocation> providesEmotePickerLocationDataProvider() {
        DataProvider<EmotePickerLocation> providesEmotePickerLocationDataProvider = StreamManagerFragmentModule.Companion.providesEmotePickerLocationDataProvider();
        Preconditions.checkNotNullFromProvides(providesEmotePickerLocationDataProvider);
        return providesEmotePickerLocationDataProvider;
    }

    @Override
    public DataProvider<EmotePickerLocation> get() {
        return providesEmotePickerLocationDataProvider();
    }
}
