/*
 * Dagger factory that supplies the DataProvider of EmotePickerLocation built by the whisper dialog
 * module, so the message input can find out where its emote picker belongs.
 */
package tv.twitch.android.feature.social.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.messageinput.pub.EmotePickerLocation;

public final class WhisperDialogModule_ProvidesEmotePickerLocationDataProviderFactory implements Factory<DataProvider<EmotePickerLocation>> {
    private final WhisperDialogModule module;

    public WhisperDialogModule_ProvidesEmotePickerLocationDataProviderFactory(WhisperDialogModule module) {
        this.module = module;
    }

    @Override
    public DataProvider<EmotePickerLocation> get() {
        // Each call asks the module again; nothing is cached here, so whether instances are shared
        // depends on the module.
        return providesEmotePickerLocationDataProvider(this.module);
    }

    public static WhisperDialogModule_ProvidesEmotePickerLocationDataProviderFactory create(WhisperDialogModule module) {
        return new WhisperDialogModule_ProvidesEmotePickerLocationDataProviderFactory(module);
    }

    public static DataProvider<EmotePickerLocation> providesEmotePickerLocationDataProvider(WhisperDialogModule whisperDialogModule) {
        // A null provider from the module makes checkNotNullFromProvides throw instead of being
        // injected.
        return Preconditions.checkNotNullFromProvides(whisperDialogModule.providesEmotePickerLocationDataProvider());
    }
}
