/*
 * Supplies the ingest test progress fragment with the configuration parcelled in its arguments
 * under "IngestTestProgressConfig".
 */
package tv.twitch.android.broadcast.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.broadcast.onboarding.quality.ingest.IngestTestProgressConfiguration
import tv.twitch.android.broadcast.onboarding.quality.ingest.IngestTestProgressFragment

@Module
class IngestTestProgressFragmentModule {

    @Provides
    fun provideIngestTestProgressConfiguration(fragment: IngestTestProgressFragment): IngestTestProgressConfiguration {
        // Injection throws IllegalArgumentException when that argument is missing, so the fragment
        // must be created with it.
        return fragment.arguments?.getParcelable<IngestTestProgressConfiguration>("IngestTestProgressConfig")
                ?: throw IllegalArgumentException("IngestTestProgressConfiguration required for IngestTestProgressFragment.")
    }
}
