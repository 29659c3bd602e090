/*
 * Sends analytics events recording which treatment an experiment assigned.
 * trackExperimentTreatment looks up the mini experiment model in ExperimentCache, drops user-id
 * experiments whose param is not a logged-in user, and forwards to experimentBranch.
 * experimentBranch fills a property map and sends it through AnalyticsTracker, deduplicating
 * non-channel events with the cache's hasLoggedWithTreatment and updateLatestTreatmentLogged,
 * keyed by experiment id, current user id and treatment.
 */
package tv.twitch.android.shared.experiments

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.provider.experiments.ExperimentType
import tv.twitch.android.provider.experiments.IExperiment
import tv.twitch.android.provider.experiments.MiniExperimentParam

class MiniExperimentTracker @Inject constructor(
    private val cache: ExperimentCache,
    private val accountManager: TwitchAccountManager,
    private val analyticsTracker: AnalyticsTracker
) {

    fun experimentBranch(
        experimentUuid: String,
        experimentName: String,
        treatment: String,
        experimentSource: String,
        featureFlag: Boolean,
        experimentVersion: Int = 0,
        experimentType: ExperimentType? = null,
        experimentParam: MiniExperimentParam? = null,
        eventName: String = "experiment_branch"
    ) {
        val props = mutableMapOf<String, Any>()

        props["experiment_id"] = experimentUuid
        props["experiment_name"] = experimentName
        props["experiment_group"] = treatment
        props["experiment_source"] = experimentSource
        props["experiment_version"] = experimentVersion
        props["feature_flag"] = featureFlag
        // experiment_type is added only when a type is given; the other six keys are always
        // present.
        experimentType?.let { props["experiment_type"] = it.value }

        // Channel experiments are tracked every time; others only once per treatment and user
        when {
            // Both conditions must hold: a CHANNEL_ID type paired with a non-ChannelId param falls
            // through to the per-user duplicate check.
            experimentType == ExperimentType.CHANNEL_ID && experimentParam is MiniExperimentParam.ChannelId -> {
                props["channel_id"] = experimentParam.param
            }
            // The cache is written before trackEvent runs; a second call with the same uuid, user
            // and treatment then reaches the else branch and sends nothing.
            !cache.hasLoggedWithTreatment(experimentUuid, accountManager.userId, treatment) -> {
                cache.updateLatestTreatmentLogged(experimentUuid, accountManager.userId, treatment)
            }
            else -> return
        }

        analyticsTracker.trackEvent(eventName, props)
    }

    fun trackExperimentTreatment(experiment: IExperiment, treatment: String, experimentParam: MiniExperimentParam) {
        // Nothing is sent when the cache holds no model for experiment.id or the model has no
        // name.
        cache.getMiniExperimentModel(experiment.id)?.let { miniExperimentModel ->
            miniExperimentModel.name?.let { experimentName ->
                if (miniExperimentModel.experimentType() == ExperimentType.USER_ID && experimentParam !is MiniExperimentParam.UserId.LoggedIn) {
                    return
                }
                experimentBranch(
                    experimentUuid = experiment.id,
                    experimentName = experimentName,
                    treatment = treatment,
                    experimentSource = ExperimentSource.MINI_EXPERIMENT.trackingString,
                    featureFlag = false,
                    experimentVersion = miniExperimentModel.version,
                    experimentType = miniExperimentModel.experimentType(),
                    experimentParam = experimentParam
                )
            }
        }
    }

    companion object
}
