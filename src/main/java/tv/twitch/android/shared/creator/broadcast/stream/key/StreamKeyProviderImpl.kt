/*
 * Fetches the stream key through StreamKeyApi and pushes each result into a shared state observer,
 * which observeStreamKeyResponse exposes. Each request carries the debug-config flag, a debug
 * eligibility state from preferences and the context string last passed to updateStreamKeyContext.
 * updateStreamKeyContext must therefore run before updateStreamKey for a new context to be sent. A
 * failed fetch publishes a default eligibility error state.
 */
package tv.twitch.android.shared.creator.broadcast.stream.key

import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.shared.broadcast.debug.BroadcastingDebugSharedPreferences
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.StreamKeyApi
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.StreamKeyProvider
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyContext
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyResponse

@Singleton
class StreamKeyProviderImpl @Inject constructor(
    private val streamKeyApi: StreamKeyApi,
    private val streamKeyRepository: StateObserver<StreamKeyResponse>,
    private val creatorDebugPreferences: BroadcastingDebugSharedPreferences,
    private val buildConfigUtil: BuildConfigUtil
) : StreamKeyProvider {

    /**
     * This stays a null context until updateStreamKeyContext is called, and it is shared by every
     * caller of this singleton.
     */
    private var currentStreamKeyContext: StreamKeyContext = StreamKeyContext(null)

    override fun observeStreamKeyResponse(): Flowable<StreamKeyResponse> {
        return streamKeyRepository.stateObserver()
    }

    override fun updateStreamKey(): Completable {
        return streamKeyApi.fetchStreamKey(buildConfigUtil.isDebugConfigEnabled(), creatorDebugPreferences.getDebugBroadcastEligibilityState(), currentStreamKeyContext)
            .doOnSuccess { streamKeyResponse -> streamKeyRepository.pushState(streamKeyResponse) }
            .doOnError { streamKeyRepository.pushState(StreamKeyResponse.defaultEligibilityError())}
            .flatMapCompletable { Completable.complete() }
    }

    override fun updateStreamKeyContext(streamKeyContext: String?) {
        currentStreamKeyContext = StreamKeyContext(streamKeyContext)
    }
}
