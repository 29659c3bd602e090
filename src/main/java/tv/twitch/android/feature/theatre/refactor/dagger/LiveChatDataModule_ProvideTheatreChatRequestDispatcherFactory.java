/*
 * Supplies the SharedEventDispatcher for TheatreChatRequest events straight from the module's
 * provideTheatreChatRequestDispatcher method, which takes no dependencies. The chat request
 * provider and updater factories in this package both take a Provider of this dispatcher type, so
 * the dispatcher is the shared input to both sides.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreChatRequest;

public final class LiveChatDataModule_ProvideTheatreChatRequestDispatcherFactory implements Factory<SharedEventDispatcher<TheatreChatRequest>> {
  private final LiveChatDataModule module;

  public LiveChatDataModule_ProvideTheatreChatRequestDispatcherFactory(LiveChatDataModule module) {
    this.module = module;
  }

  @Override
  public SharedEventDispatcher<TheatreChatRequest> get() {
    // With no inputs, each call simply reruns the module method, so whether the provider and the
    // updater see one dispatcher depends on how this binding is scoped.
    return provideTheatreChatRequestDispatcher(module);
  }

  public static LiveChatDataModule_ProvideTheatreChatRequestDispatcherFactory create(LiveChatDataModule module) {
    return new LiveChatDataModule_ProvideTheatreChatRequestDispatcherFactory(module);
  }

  public static SharedEventDispatcher<TheatreChatRequest> provideTheatreChatRequestDispatcher(
      LiveChatDataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTheatreChatRequestDispatcher());
  }
}
