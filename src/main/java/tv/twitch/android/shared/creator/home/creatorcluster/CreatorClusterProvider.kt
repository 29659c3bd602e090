/*
 * Resolves which creator cluster a channel belongs to, as a Single. A forced override variant with
 * a known value answers at once; any other value leads to a fetch of the pre-affiliate home feed
 * experiment for the channel, and the result is mapped onto a cluster.
 */
package tv.twitch.android.shared.creator.home.creatorcluster

import io.reactivex.Single

import javax.inject.Inject

import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.shared.creator.personalization.experiment.CreatorPersonalizationExperiment
import tv.twitch.android.shared.creator.personalization.experiment.CreatorPersonalizationExperimentApi
import tv.twitch.android.shared.creator.personalization.experiment.ExperimentGroup
import tv.twitch.android.util.async

class CreatorClusterProvider @Inject constructor(
    private val creatorClusterOverride: CreatorClusterOverride,
    private val creatorPersonalizationExperimentApi: CreatorPersonalizationExperimentApi
) {

    fun observeCreatorCluster(channelId: Int): Single<CreatorCluster> {
        val experimentGroup = creatorClusterOverride.overrideVariant
        // Matching is exact and case-sensitive, so a variant such as "Default" falls to the else
        // branch and triggers the fetch.
        return when (experimentGroup) {
            "default" -> emitAsSingle(CreatorCluster.Default)
            "preaffiliate" -> emitAsSingle(CreatorCluster.PreAffiliate)
            else -> observePreAffiliateCreatorHomeExperiment(channelId).map {
                it.toCreatorCluster()
            }
        }
    }

    private fun emitAsSingle(
        cluster: CreatorCluster,
    ): Single<CreatorCluster> = Single.just(cluster)

    /**
     * Both checks must pass: an eligible channel whose group is not Active maps to Default, and so
     * does an ineligible one in Active.
     */
    private fun CreatorPersonalizationExperiment.isPreAffiliate() = this.isEligible && this.experimentGroup == ExperimentGroup.Active

    private fun CreatorPersonalizationExperiment.toCreatorCluster() = if (this.isPreAffiliate()) {
        CreatorCluster.PreAffiliate
    } else {
        CreatorCluster.Default
    }

    /**
     * The API takes the channel id as a string, so 12345 is sent as "12345".
     */
    private fun observePreAffiliateCreatorHomeExperiment(channelId: Int): Single<CreatorPersonalizationExperiment> {
        return creatorPersonalizationExperimentApi
            .fetchCreatorPersonalizationExperiment(Experiment.CREATOR_PRE_AFFILIATE_HOME_FEED_EXPERIMENT.id, channelId.toString())
            .async()
    }
}
