/*
 * Produces a Flowable of PlayerCoordinatorViewState from the theatre view state. Unlike every
 * other factory here, get() does not resolve its dependency; it passes the Provider of
 * DataProvider of TheatreViewState straight to LiveChannelDataModule. The result is an RxJava
 * Flowable rather than a DataProvider and must be non-null or checkNotNullFromProvides throws.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.player.models.PlayerCoordinatorViewState;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState;

public final class LiveChannelDataModule_ProvidePlayerCoordinatorStateObserverFactory implements Factory<Flowable<PlayerCoordinatorViewState>> {
  private final LiveChannelDataModule module;

  /**
   * Stays a javax.inject.Provider throughout, so this factory never builds a TheatreViewState
   * DataProvider itself.
   */
  private final Provider<DataProvider<TheatreViewState>> theatreViewStateProvider;

  public LiveChannelDataModule_ProvidePlayerCoordinatorStateObserverFactory(
      LiveChannelDataModule module,
      Provider<DataProvider<TheatreViewState>> theatreViewStateProvider) {
    this.module = module;
    this.theatreViewStateProvider = theatreViewStateProvider;
  }

  @Override
  public Flowable<PlayerCoordinatorViewState> get() {
    // The provider itself is handed over so the module can resolve it lazily
    return providePlayerCoordinatorStateObserver(module, theatreViewStateProvider);
  }

  /**
   * The static variant also takes the unresolved Provider, so direct callers must pass a Provider,
   * not a DataProvider.
   */
  public static Flowable<PlayerCoordinatorViewState> providePlayerCoordinatorStateObserver(
      LiveChannelDataModule instance,
      Provider<DataProvider<TheatreViewState>> theatreViewStateProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providePlayerCoordinatorStateObserver(theatreViewStateProvider));
  }
}
