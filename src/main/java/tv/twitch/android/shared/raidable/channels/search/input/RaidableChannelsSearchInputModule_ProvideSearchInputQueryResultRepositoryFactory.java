/*
 * Supplies Dagger with the SharedEventDispatcher that carries StreamModel lists, by calling the
 * module's provideSearchInputQueryResultRepository with no inputs. The query result provider and
 * updater factories both take this dispatcher as their input, so it is the channel through which
 * result lists pass from writer to reader.
 */
package tv.twitch.android.shared.raidable.channels.search.input;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.models.streams.StreamModel;

public final class RaidableChannelsSearchInputModule_ProvideSearchInputQueryResultRepositoryFactory implements Factory<SharedEventDispatcher<List<StreamModel>>> {
    private final RaidableChannelsSearchInputModule module;

    public static RaidableChannelsSearchInputModule_ProvideSearchInputQueryResultRepositoryFactory create(RaidableChannelsSearchInputModule raidableChannelsSearchInputModule) {
        return new RaidableChannelsSearchInputModule_ProvideSearchInputQueryResultRepositoryFactory(raidableChannelsSearchInputModule);
    }

    public static SharedEventDispatcher<List<StreamModel>> provideSearchInputQueryResultRepository(RaidableChannelsSearchInputModule raidableChannelsSearchInputModule) {
        // Throws if the module returns null, so a null dispatcher never reaches the provider or
        // updater factories.
        return Preconditions.checkNotNullFromProvides(raidableChannelsSearchInputModule.provideSearchInputQueryResultRepository());
    }

    @Override
    public SharedEventDispatcher<List<StreamModel>> get() {
        // Calls the module on every get() and caches nothing, so any single shared dispatcher has
        // to come from how the binding is scoped.
        return provideSearchInputQueryResultRepository(this.module);
    }

    private RaidableChannelsSearchInputModule_ProvideSearchInputQueryResultRepositoryFactory(RaidableChannelsSearchInputModule raidableChannelsSearchInputModule) {
        this.module = raidableChannelsSearchInputModule;
    }
}
