/*
 * Provides a named Boolean that says whether QnA chat messages render, based on the viewer
 * experiment.
 */
package tv.twitch.android.shared.qna.pub.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

@Module
class QnaCommonModule {
    @Provides
    @Named("isQnaChatMessagesRenderingEnabled")
    internal fun provideIsQnaChatMessagesRenderingEnabled(
        experimentHelper: ExperimentHelper
    ): Boolean {
        // True only when the user is in the on group of QNA_VIEWER.
        return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.QNA_VIEWER)
    }
}
