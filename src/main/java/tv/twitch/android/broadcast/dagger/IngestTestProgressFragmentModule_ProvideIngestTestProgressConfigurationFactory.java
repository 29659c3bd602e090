/*
 * Supplies an IngestTestProgressConfiguration by handing the IngestTestProgressFragment, obtained
 * from its provider, to IngestTestProgressFragmentModule. get always goes through the static
 * provide method, which rejects a null result.
 */
package tv.twitch.android.broadcast.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.onboarding.quality.ingest.IngestTestProgressConfiguration;
import tv.twitch.android.broadcast.onboarding.quality.ingest.IngestTestProgressFragment;

public final class IngestTestProgressFragmentModule_ProvideIngestTestProgressConfigurationFactory implements Factory<IngestTestProgressConfiguration> {
    private final IngestTestProgressFragmentModule module;
    /**
     * The fragment must be obtainable from the graph by the time get runs, because it is resolved
     * at that moment and passed straight on.
     */
    private final Provider<IngestTestProgressFragment> fragmentProvider;

    public IngestTestProgressFragmentModule_ProvideIngestTestProgressConfigurationFactory(IngestTestProgressFragmentModule module, Provider<IngestTestProgressFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public IngestTestProgressConfiguration get() {
        // Makes a fresh module call on each get, and no configuration is stored here.
        return provideIngestTestProgressConfiguration(this.module, this.fragmentProvider.get());
    }

    public static IngestTestProgressFragmentModule_ProvideIngestTestProgressConfigurationFactory create(IngestTestProgressFragmentModule module, Provider<IngestTestProgressFragment> fragmentProvider) {
        return new IngestTestProgressFragmentModule_ProvideIngestTestProgressConfigurationFactory(module, fragmentProvider);
    }

    /**
     * Checks the module's return value with Preconditions.checkNotNullFromProvides, which throws
     * NullPointerException on null.
     */
    public static IngestTestProgressConfiguration provideIngestTestProgressConfiguration(IngestTestProgressFragmentModule instance, IngestTestProgressFragment fragment) {
        return Preconditions.checkNotNullFromProvides(instance.provideIngestTestProgressConfiguration(fragment));
    }
}
