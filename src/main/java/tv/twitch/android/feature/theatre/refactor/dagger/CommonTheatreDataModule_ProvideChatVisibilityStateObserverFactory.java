/*
 * Supplies the StateObserverRepository<ChatVisibility> that the chat visibility provider and
 * updater factories take as input, by calling
 * CommonTheatreDataModule.provideChatVisibilityStateObserver with no arguments.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.chat.ChatVisibility;

public final class CommonTheatreDataModule_ProvideChatVisibilityStateObserverFactory implements Factory<StateObserverRepository<ChatVisibility>> {
  private final CommonTheatreDataModule module;

  public CommonTheatreDataModule_ProvideChatVisibilityStateObserverFactory(CommonTheatreDataModule module) {
    this.module = module;
  }

  /**
   * Calls the module afresh on each get(). Sharing one repository between the provider and the
   * updater relies on scoping applied outside this class.
   */
  @Override
  public StateObserverRepository<ChatVisibility> get() {
    return provideChatVisibilityStateObserver(module);
  }

  public static CommonTheatreDataModule_ProvideChatVisibilityStateObserverFactory create(CommonTheatreDataModule module) {
    return new CommonTheatreDataModule_ProvideChatVisibilityStateObserverFactory(module);
  }

    /**
     * A null return from the module becomes a NullPointerException here.
     */
    public static StateObserverRepository<ChatVisibility> provideChatVisibilityStateObserver(CommonTheatreDataModule commonTheatreDataModule) {
        return Preconditions.checkNotNullFromProvides(commonTheatreDataModule.provideChatVisibilityStateObserver());
    }
}
