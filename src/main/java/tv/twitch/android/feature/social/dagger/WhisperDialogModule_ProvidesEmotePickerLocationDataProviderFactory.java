package tv.twitch.android.feature.social.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.messageinput.pub.EmotePickerLocation;

public final class WhisperDialogModule_ProvidesEmotePickerLocationDataProviderFactory implements Factory<DataProvider<EmotePickerLocation>> {
    /**
     * Returns the module's emote picker location provider; a null from the module makes this
     * throw.
     */
    public static DataProvider<EmotePickerLocation> providesEmotePickerLocationDataProvider(WhisperDialogModule whisperDialogModule) {
        return Preconditions.checkNotNullFromProvides(whisperDialogModule.providesEmotePickerLocationDataProvider());
    }
}
