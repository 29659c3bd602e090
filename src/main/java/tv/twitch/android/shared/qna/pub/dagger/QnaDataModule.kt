/*
 * Wires QnA session state: one repository instance is bound as both the state reader and the state
 * writer, and the data source interface maps to QnaSessionDataSourceImpl.
 */
package tv.twitch.android.shared.qna.pub.dagger

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.qna.network.QnaSessionDataSourceImpl
import tv.twitch.android.shared.qna.pub.QnaSessionDataSource
import tv.twitch.android.shared.qna.pub.models.QnaSessionState

@Module
interface QnaDataModule {
    /**
     * Within one fragment scope both bindings resolve to the same repository, so updates pushed
     * through DataUpdater reach DataProvider observers.
     */
    @Binds
    fun bindQnaSessionStateProvider(impl: StateObserverRepository<QnaSessionState>): DataProvider<QnaSessionState>

    @Binds
    fun bindQnaSessionStateUpdater(impl: StateObserverRepository<QnaSessionState>): DataUpdater<QnaSessionState>

    /**
     * Callers that ask for QnaSessionDataSource receive the impl, which Dagger constructs.
     */
    @Binds
    fun bindQnaSessionDataSource(dataSource: QnaSessionDataSourceImpl): QnaSessionDataSource

    companion object {
        /**
         * One repository per screen, starting at NoSession.
         */
        @Provides
        @FragmentScoped
        @JvmName("provideQnaSessionStateRepository\$shared_qna_pub_release")
        internal fun provideQnaSessionStateRepository(): StateObserverRepository<QnaSessionState> {
            return StateObserverRepository(QnaSessionState.NoSession)
        }
    }
}
