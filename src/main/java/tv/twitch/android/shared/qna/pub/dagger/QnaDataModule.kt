package tv.twitch.android.shared.qna.pub.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.qna.pub.models.QnaSessionState

@Module
interface QnaDataModule {
    companion object {
        /**
         * Not scoped, so each injection site gets a new repository that starts at NoSession.
         */
        @Provides
        @JvmName("provideQnaSessionStateRepository\$shared_qna_pub_release")
        internal fun provideQnaSessionStateRepository(): StateObserverRepository<QnaSessionState> {
            return StateObserverRepository(QnaSessionState.NoSession)
        }
    }
}
