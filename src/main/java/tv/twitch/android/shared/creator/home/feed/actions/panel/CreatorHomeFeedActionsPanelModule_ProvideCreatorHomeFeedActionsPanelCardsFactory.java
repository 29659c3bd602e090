/*
 * Exposes the module's card-list repository method as a Dagger Factory. get and the static provide
 * method both call the module on every use, and a null result makes checkNotNullFromProvides throw
 * a NullPointerException. create is the only way to build the factory, and it keeps the module for
 * later get calls.
 */
package tv.twitch.android.shared.creator.home.feed.actions.panel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard;

public final class CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelCardsFactory implements Factory<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> {
  private final CreatorHomeFeedActionsPanelModule module;

  private CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelCardsFactory(
      CreatorHomeFeedActionsPanelModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<List<CreatorHomeFeedPanelCard>> get() {
    return provideCreatorHomeFeedActionsPanelCards(module);
  }

  public static CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelCardsFactory create(
      CreatorHomeFeedActionsPanelModule module) {
    return new CreatorHomeFeedActionsPanelModule_ProvideCreatorHomeFeedActionsPanelCardsFactory(module);
  }

  public static StateObserverRepository<List<CreatorHomeFeedPanelCard>> provideCreatorHomeFeedActionsPanelCards(
      CreatorHomeFeedActionsPanelModule module) {
    // No caching here: each call yields whatever the module returns for that call.
    return Preconditions.checkNotNullFromProvides(module.provideCreatorHomeFeedActionsPanelCards());
  }
}
