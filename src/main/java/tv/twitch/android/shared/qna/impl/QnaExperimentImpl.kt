package tv.twitch.android.shared.qna.impl

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.qna.pub.QnaExperiment

/** Impl for [QnaExperiment], combining the availability flag with the Q&A viewer experiment. */
class QnaExperimentImpl @Inject constructor(
    private val experimentHelper: ExperimentHelper,
    // Global switch for Q&A submissions, checked before the experiment
    @Named("isQnaSubmissionAvailable") private val isQnaSubmissionAvailable: Boolean
) : QnaExperiment {

    /**
     * True only when the availability flag is set and the user is in the on group of the Q&A
     * viewer experiment; the flag is checked first, so the experiment is never queried when it is
     * false.
     */
    override val isQnaSubmissionEnabled: Boolean
        get() = isQnaSubmissionAvailable &&
            experimentHelper.isInOnGroupForBinaryExperiment(Experiment.QNA_VIEWER)
}
