/*
 * Dagger factory for the message input request dispatcher, typed over Object so any event type can
 * be dispatched. get and the static method both reach the module companion, and a null result is
 * rejected by checkNotNullFromProvides.
 */
package tv.twitch.android.shared.one.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;

public final class OneChatDataModule_Companion_ProvideOneChatMessageInputRequestEventDispatcherFactory implements Factory<SharedEventDispatcher<Object>> {
  @Override
  public SharedEventDispatcher<Object> get() {
    return provideOneChatMessageInputRequestEventDispatcher();
  }

  public static SharedEventDispatcher<Object> provideOneChatMessageInputRequestEventDispatcher() {
    return Preconditions.checkNotNullFromProvides(OneChatDataModule.Companion.provideOneChatMessageInputRequestEventDispatcher());
  }
}
