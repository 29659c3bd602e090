package tv.twitch.android.shared.qna.pub.dagger

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.qna.pub.models.QnaSessionState

@Module
interface QnaDataModule {
    @Binds
    fun bindQnaSessionStateProvider(source: StateObserverRepository<QnaSessionState>): DataProvider<QnaSessionState>

    @Binds
    fun bindQnaSessionStateUpdater(source: StateObserverRepository<QnaSessionState>): DataUpdater<QnaSessionState>

    companion object {
        /**
         * One repository per fragment, starting at NoSession.
         */
        @Provides
        @FragmentScoped
        @JvmName("provideQnaSessionStateRepository\$shared_qna_pub_release")
        internal fun provideQnaSessionStateRepository(): StateObserverRepository<QnaSessionState> {
            return StateObserverRepository(QnaSessionState.NoSession)
        }
    }
}
