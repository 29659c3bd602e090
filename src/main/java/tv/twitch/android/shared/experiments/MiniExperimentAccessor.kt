/*
 * Resolves which treatment group a user gets for an experiment. The checks run in order: first the
 * locale restriction, then a bucket already cached for the experiment, and finally fresh bucketing
 * from the cached mini-experiment model. A successful fresh pick is written back to the cache, so
 * later calls take the cached path and return the same treatment.
 */
package tv.twitch.android.shared.experiments

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.IExperiment
import tv.twitch.android.provider.experiments.MiniExperimentModel
import tv.twitch.android.provider.experiments.MiniExperimentParam
import tv.twitch.android.util.LoggerUtil

class MiniExperimentAccessor @Inject constructor(
    private val experimentCache: ExperimentCache,
    private val experimentBucketer: MiniExperimentBucketer,
    private val tracker: MiniExperimentTracker,
    private val logger: LoggerUtil,
    private val localeRestrictedExperimentCache: LocaleRestrictedExperimentCache
) {
    fun getModelForExperimentUuid(experimentUuid: String): MiniExperimentModel? {
        return experimentCache.getMiniExperimentModel(experimentUuid)
    }

    /**
     * Tracking fires only when a real treatment is returned, either cached or freshly bucketed.
     * Fallback returns are never tracked.
     */
    fun getTreatmentForExperiment(
        experiment: IExperiment,
        experimentParam: MiniExperimentParam,
        fallbackTreatment: String = "control",
        shouldTrack: Boolean = true
    ): String {
        val experimentUuid = experiment.id
        // An experiment with an empty id cannot be looked up, so it gets the fallback without
        // touching the cache.
        if (experimentUuid.isEmpty()) return fallbackTreatment
        // This skips only when restriction data exists and the country is absent from it. With no
        // restriction data, the result is null and bucketing goes ahead.
        if (localeRestrictedExperimentCache.shouldIgnoreExperimentBecauseNotInTargetLocale(experiment)) {
            return fallbackTreatment
        }

        // Only Experiment instances have cached buckets. Other IExperiment types are always
        // bucketed afresh and are never cached.
        val enabledBucket =
            if (experiment is Experiment) {
                experimentCache.getEnabledBucketForExperiment(experiment)
            } else {
                null
            }
        // An empty cached string counts as no bucket and falls through to fresh bucketing.
        if (enabledBucket != null && enabledBucket.isNotEmpty()) {
            if (shouldTrack) {
                tracker.trackExperimentTreatment(experiment, enabledBucket, experimentParam)
            }
            return enabledBucket
        }

        val treatmentAndSuccess = selectTreatmentForExperimentUuid(
            experimentUuid,
            experimentParam,
            fallbackTreatment
        )

        // On failure, the fallback is neither cached nor tracked, so the next call tries bucketing
        // again.
        if (treatmentAndSuccess.success) {
            if (experiment is Experiment) {
                experimentCache.updateExperimentBucket(experiment, treatmentAndSuccess.treatment)
            }
            if (shouldTrack) {
                tracker.trackExperimentTreatment(
                    experiment,
                    treatmentAndSuccess.treatment,
                    experimentParam
                )
            }
        }

        return treatmentAndSuccess.treatment
    }

    fun selectTreatmentForExperimentUuid(
        experimentUuid: String,
        experimentParam: MiniExperimentParam,
        fallbackTreatment: String = "control"
    ): TreatmentAndSuccess {
        // An unknown uuid logs a warning and returns the fallback with success false.
        if (!experimentCache.containsExperiment(experimentUuid)) {
            logger.w("Experiment not found for experimentUUID $experimentUuid")
            return TreatmentAndSuccess(fallbackTreatment, false)
        }

        val miniExperimentModel =
            experimentCache.getMiniExperimentModel(experimentUuid)
        // A model with no groups cannot produce a treatment. It is logged as wtf and handled like
        // a missing model.
        if (miniExperimentModel == null || miniExperimentModel.groups.isEmpty()) {
            logger.wtf("No default treatment for experimentUUID $experimentUuid")
            return TreatmentAndSuccess(fallbackTreatment, false)
        }

        return experimentBucketer.getTreatmentGroup(
            miniExperimentModel,
            fallbackTreatment,
            experimentParam
        )
    }


}
