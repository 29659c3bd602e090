package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.feature.theatre.live.LiveChatEmotePickerLocationDataProvider;
import tv.twitch.android.shared.messageinput.pub.EmotePickerLocation;

/**
 * Factory exposing LiveChatEmotePickerLocationDataProvider as a DataProvider of
 * EmotePickerLocation for live theatre chat.
 */
public final class LiveChatDataModule_ProvidesLiveTheatreEmotePickerLocationProviderFactory implements Factory<DataProvider<EmotePickerLocation>> {
  public static DataProvider<EmotePickerLocation> providesLiveTheatreEmotePickerLocationProvider(
      LiveChatDataModule instance,
      LiveChatEmotePickerLocationDataProvider liveChatEmotePickerLocationDataProvider) {
    // Throws if the module returns null, so consumers never receive a null provider.
    return Preconditions.checkNotNullFromProvides(instance.providesLiveTheatreEmotePickerLocationProvider(liveChatEmotePickerLocationDataProvider));
  }
}
