/*
 * Gives the advanced quality-config fragment the ingest test result taken from its arguments, and
 * tags its setup tracking as the advanced quality screen.
 */
package tv.twitch.android.broadcast.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.app.broadcast.ingest.IngestTestResult
import tv.twitch.android.broadcast.onboarding.quality.advanced.BroadcastQualityConfigFragment
import tv.twitch.android.broadcast.tracker.GameBroadcastSetupTracker

@Module
class BroadcastQualityConfigFragmentModule {
    @Provides
    fun provideIngestTestResult(fragment: BroadcastQualityConfigFragment): IngestTestResult {
        // Fails at injection with IllegalArgumentException when the fragment was created without
        // the "IngestTestResult" argument.
        return fragment.arguments?.getParcelable<IngestTestResult>("IngestTestResult") ?: throw IllegalArgumentException("Expecting non-null ingest test result.")
    }

    @Provides
    fun provideBroadcastScreenName(): GameBroadcastSetupTracker.BroadcastSetupScreen.Quality = GameBroadcastSetupTracker.BroadcastSetupScreen.Quality.Advanced
}
