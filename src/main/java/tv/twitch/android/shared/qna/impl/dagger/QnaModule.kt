package tv.twitch.android.shared.qna.impl.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * Supplies the named flag that QnaExperimentImpl combines with the experiment.
 */
@Module
interface QnaModule {

    /**
     * Because this returns true, submission is controlled only by the experiment.
     */
    companion object {

        /**
         * Global switch for Q&A submissions; always available.
         */
        @Provides
        @Named("isQnaSubmissionAvailable")
        fun provideIsQnaSubmissionAvailable() = true
    }
}
