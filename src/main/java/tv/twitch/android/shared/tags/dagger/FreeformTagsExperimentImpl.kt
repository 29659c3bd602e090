/*
 * Answers freeform-tag feature questions by checking binary experiment groups through
 * ExperimentHelper, with one answer also needing a community debug preference. The search and V2
 * flags are each nested under the base FREEFORM_TAGS experiment, so neither can be true unless the
 * base one is.
 */
package tv.twitch.android.shared.tags.dagger

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.FreeformTagsExperiment
import tv.twitch.android.shared.community.debug.CommunityDebugSharedPreferences

class FreeformTagsExperimentImpl @Inject constructor(
    private val communityDebugPreferences: CommunityDebugSharedPreferences,
    private val experimentHelper: ExperimentHelper
) : FreeformTagsExperiment {
    override val isFreeformTagsEnabled get() = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.FREEFORM_TAGS)

    override val isFreeformTagsInSearchEnabled get() =
        isFreeformTagsEnabled && experimentHelper.isInOnGroupForBinaryExperiment(Experiment.FREEFORM_TAGS_SEARCH)

    override val isFreeformTagsV2Enabled get() =
        isFreeformTagsEnabled && experimentHelper.isInOnGroupForBinaryExperiment(Experiment.FREEFORM_TAGS_V2)

    /**
     * Fake tags need both the debug preference and the base experiment; the search and V2
     * experiments play no part in this answer.
     */
    override fun shouldInjectFakeFreeformTags(): Boolean =
        communityDebugPreferences.isFakeFreeformTagsEnabled &&
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.FREEFORM_TAGS)
}
