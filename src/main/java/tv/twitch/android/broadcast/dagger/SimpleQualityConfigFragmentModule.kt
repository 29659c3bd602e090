/*
 * Gives the simple quality config fragment an optional ingest test result and the name of the
 * fragment shown before it, both read from its arguments.
 */
package tv.twitch.android.broadcast.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.app.broadcast.BroadcastingConstants
import tv.twitch.android.app.broadcast.ingest.IngestTestResult
import tv.twitch.android.broadcast.onboarding.quality.simple.SimpleQualityConfigFragment
import tv.twitch.android.provider.experiments.helpers.MobileBroadcastingExperiment
import tv.twitch.android.util.NullableUtils

@Module
class SimpleQualityConfigFragmentModule {
    @Provides
    fun provideIngestTestResult(
        fragment: SimpleQualityConfigFragment,
        mobileBroadcastingExperiment: MobileBroadcastingExperiment
    ): IngestTestResult? {
        // When the arguments hold no result, the fallback depends on the experiment. Outside the
        // updated quality settings experience, the value comes from NullableUtils.ifNull with
        // BroadcastingConstants.DEFAULT_INGEST_PARAMS. Inside that experience the binding is null.
        return fragment.arguments?.getParcelable<IngestTestResult>("IngestTestResult")
            ?: if (!mobileBroadcastingExperiment.isUpdatedQualitySettingsExperience()) {
                NullableUtils.ifNull(null) { BroadcastingConstants.DEFAULT_INGEST_PARAMS }
            } else {
                null
            }
    }

    @Provides
    @Named("previous_fragment")
    fun providePreviousFragment(fragment: SimpleQualityConfigFragment): String? {
        // Null when the fragment was created without a "previousFragment" argument.
        return fragment.arguments?.getString("previousFragment")
    }

    companion object {

    }
}
