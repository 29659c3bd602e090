/*
 * Supplies a SharedEventDispatcher<PlayerEvent.Metadata.Ads> from
 * VodTheatreFragmentModule.providePlayerAdEventsDispatcher, which takes no inputs. The
 * bind-updater factory in this package consumes this type. get() delegates to the static method,
 * which throws on a null result.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.models.player.PlayerEvent;

public final class VodTheatreFragmentModule_ProvidePlayerAdEventsDispatcherFactory implements Factory<SharedEventDispatcher<PlayerEvent.Metadata.Ads>> {
  private final VodTheatreFragmentModule module;

  public VodTheatreFragmentModule_ProvidePlayerAdEventsDispatcherFactory(VodTheatreFragmentModule module) {
    this.module = module;
  }

  @Override
  public SharedEventDispatcher<PlayerEvent.Metadata.Ads> get() {
    // Calls the module afresh each time; one shared dispatcher requires a scoped binding.
    return providePlayerAdEventsDispatcher(module);
  }

  public static VodTheatreFragmentModule_ProvidePlayerAdEventsDispatcherFactory create(VodTheatreFragmentModule module) {
    return new VodTheatreFragmentModule_ProvidePlayerAdEventsDispatcherFactory(module);
  }

    public static SharedEventDispatcher<PlayerEvent.Metadata.Ads> providePlayerAdEventsDispatcher(VodTheatreFragmentModule vodTheatreFragmentModule) {
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.providePlayerAdEventsDispatcher());
    }
}
