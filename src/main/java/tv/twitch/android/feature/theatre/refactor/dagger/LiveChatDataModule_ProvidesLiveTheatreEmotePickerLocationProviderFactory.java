/*
 * Publishes a LiveChatEmotePickerLocationDataProvider under the interface type
 * DataProvider<EmotePickerLocation>. It does this by passing the resolved implementation through
 * the module's providesLiveTheatreEmotePickerLocationProvider method. Code that needs the emote
 * picker location injects only the interface and never names the live-chat implementation. Which
 * implementation stands behind that interface is decided inside the module.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.feature.theatre.live.LiveChatEmotePickerLocationDataProvider;
import tv.twitch.android.shared.messageinput.pub.EmotePickerLocation;

public final class LiveChatDataModule_ProvidesLiveTheatreEmotePickerLocationProviderFactory implements Factory<DataProvider<EmotePickerLocation>> {
  private final LiveChatDataModule module;
  /**
   * This factory holds the provider, not an instance, and resolves it once per get() call.
   */
  private final Provider<LiveChatEmotePickerLocationDataProvider> liveChatEmotePickerLocationDataProviderProvider;

  public LiveChatDataModule_ProvidesLiveTheatreEmotePickerLocationProviderFactory(LiveChatDataModule module, Provider<LiveChatEmotePickerLocationDataProvider> liveChatEmotePickerLocationDataProviderProvider) {
    this.module = module;
    this.liveChatEmotePickerLocationDataProviderProvider = liveChatEmotePickerLocationDataProviderProvider;
  }

  @Override
  public DataProvider<EmotePickerLocation> get() {
    // The dependency is resolved first and then handed to the static helper, so get() and a direct
    // call to the helper produce the same result for the same input.
    return providesLiveTheatreEmotePickerLocationProvider(module, liveChatEmotePickerLocationDataProviderProvider.get());
  }

  public static LiveChatDataModule_ProvidesLiveTheatreEmotePickerLocationProviderFactory create(LiveChatDataModule module, Provider<LiveChatEmotePickerLocationDataProvider> liveChatEmotePickerLocationDataProviderProvider) {
    return new LiveChatDataModule_ProvidesLiveTheatreEmotePickerLocationProviderFactory(module, liveChatEmotePickerLocationDataProviderProvider);
  }

  public static DataProvider<EmotePickerLocation> providesLiveTheatreEmotePickerLocationProvider(
      LiveChatDataModule instance,
      LiveChatEmotePickerLocationDataProvider liveChatEmotePickerLocationDataProvider) {
    // Throws a NullPointerException if the module method returns null, so the binding is never
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providesLiveTheatreEmotePickerLocationProvider(liveChatEmotePickerLocationDataProvider));
  }
}
