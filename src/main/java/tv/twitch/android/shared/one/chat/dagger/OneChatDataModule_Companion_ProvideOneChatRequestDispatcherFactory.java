/*
 * The factory holds no state and takes no dependencies, so get simply forwards to the static
 * method. That method asks the module companion for the request dispatcher and throws if it yields
 * null.
 */
package tv.twitch.android.shared.one.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.OneChatRequest;

public final class OneChatDataModule_Companion_ProvideOneChatRequestDispatcherFactory implements Factory<SharedEventDispatcher<OneChatRequest>> {
  @Override
  public SharedEventDispatcher<OneChatRequest> get() {
    return provideOneChatRequestDispatcher();
  }

  public static SharedEventDispatcher<OneChatRequest> provideOneChatRequestDispatcher() {
    return Preconditions.checkNotNullFromProvides(OneChatDataModule.Companion.provideOneChatRequestDispatcher());
  }
}
