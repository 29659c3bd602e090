/*
 * Dagger factory for the chat event dispatcher: get delegates to the static method, which calls
 * the module companion's provider. checkNotNullFromProvides throws if that provider returns null,
 * and nothing is cached here.
 */
package tv.twitch.android.shared.one.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.OneChatEvent;

public final class OneChatDataModule_Companion_ProvideOneChatEventDispatcherFactory implements Factory<SharedEventDispatcher<OneChatEvent>> {
  @Override
  public SharedEventDispatcher<OneChatEvent> get() {
    return provideOneChatEventDispatcher();
  }

  public static SharedEventDispatcher<OneChatEvent> provideOneChatEventDispatcher() {
    return Preconditions.checkNotNullFromProvides(OneChatDataModule.Companion.provideOneChatEventDispatcher());
  }
}
