package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.onboarding.quality.ingest.IngestTestProgressConfiguration;
import tv.twitch.android.broadcast.onboarding.quality.ingest.IngestTestProgressFragment;

public final class IngestTestProgressFragmentModule_ProvideIngestTestProgressConfigurationFactory implements Factory<IngestTestProgressConfiguration> {
    public static IngestTestProgressConfiguration provideIngestTestProgressConfiguration(IngestTestProgressFragmentModule instance, IngestTestProgressFragment fragment) {
        // The configuration is derived from the fragment instance passed in, so it is tied to that
        // fragment; a null result from the module throws here.
        return Preconditions.checkNotNullFromProvides(instance.provideIngestTestProgressConfiguration(fragment));
    }
}
