/*
 * Supplies the chat event provider from the OneChatDisabledModule held in the field. get forwards
 * that module to the static method, and checkNotNullFromProvides rejects a null result.
 */
package tv.twitch.android.shared.one.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.theatre.data.pub.model.OneChatEvent;

public final class OneChatDisabledModule_ProvideOneChatEventProviderFactory implements Factory<DataProvider<OneChatEvent>> {
  private final OneChatDisabledModule module;

  public OneChatDisabledModule_ProvideOneChatEventProviderFactory(OneChatDisabledModule module) {
    this.module = module;
  }

  @Override
  public DataProvider<OneChatEvent> get() {
    return provideOneChatEventProvider(module);
  }

  /**
   * Static so it can be called without a factory instance; a null instance throws
   * NullPointerException at the method call.
   */
  public static DataProvider<OneChatEvent> provideOneChatEventProvider(
      OneChatDisabledModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOneChatEventProvider());
  }
}
