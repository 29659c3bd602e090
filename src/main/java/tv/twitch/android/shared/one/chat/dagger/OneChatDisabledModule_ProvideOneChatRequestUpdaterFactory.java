/*
 * Supplies the chat request updater from the stored OneChatDisabledModule. get passes that module
 * to the static method, and a null updater from the module makes checkNotNullFromProvides throw.
 */
package tv.twitch.android.shared.one.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.shared.theatre.data.pub.model.OneChatRequest;

public final class OneChatDisabledModule_ProvideOneChatRequestUpdaterFactory implements Factory<DataUpdater<OneChatRequest>> {
  /**
   * Set once in the constructor and reused on every get, so all calls ask the same module
   * instance.
   */
  private final OneChatDisabledModule module;

  public OneChatDisabledModule_ProvideOneChatRequestUpdaterFactory(OneChatDisabledModule module) {
    this.module = module;
  }

  @Override
  public DataUpdater<OneChatRequest> get() {
    return provideOneChatRequestUpdater(module);
  }

  public static DataUpdater<OneChatRequest> provideOneChatRequestUpdater(
      OneChatDisabledModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOneChatRequestUpdater());
  }
}
