package tv.twitch.android.shared.broadcast.ingest

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.app.broadcast.BroadcastingConstants
import tv.twitch.android.app.broadcast.ingest.IngestServerModel
import tv.twitch.android.app.broadcast.ingest.IngestTestResult
import tv.twitch.android.app.broadcast.ingest.IngestTester
import tv.twitch.android.app.broadcast.ingest.StreamQualitySource
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.shared.broadcast.ingest.db.IngestTestResultEntity
import tv.twitch.android.shared.broadcast.ingest.db.IngestTestingResultsDao
import tv.twitch.android.shared.broadcast.ingest.model.IngestTestState
import tv.twitch.android.shared.network.info.NetworkIpProvider

/**
 * Runs the ingest test of the broadcast setup and publishes its progress. A result is stored per
 * network address, so on a network tested within the last day the stored result is reused instead
 * of testing again (the updated quality settings experience always tests, as it shows the test
 * and lets the user rerun it).
 */
class IngestTestRunner @Inject constructor(
    private val ingestTester: IngestTester,
    private val ingestTestingResultsDao: IngestTestingResultsDao,
    private val networkIpProvider: NetworkIpProvider,
) {
    private val stateObserver = StateObserver<IngestTestState>().apply {
        pushState(IngestTestState.IngestTestNotStarted)
    }

    private var currentState: IngestTestState = IngestTestState.IngestTestNotStarted
    private var testDisposable: Disposable? = null

    fun observeState(): Flowable<IngestTestState> = stateObserver.stateObserver()

    /**
     * Starts a test unless one is already running; completes once the test has been started, its
     * outcome arrives through [observeState].
     */
    fun startIngestTest(isNewQualitySettings: Boolean): Completable = Completable.fromAction {
        if (currentState == IngestTestState.IngestTestInProgress) return@fromAction
        pushState(IngestTestState.IngestTestInProgress)
        testDisposable = networkIpProvider.fetchNetworkIp()
            .onErrorReturnItem("")
            .subscribeOn(Schedulers.io())
            .flatMap { networkIp ->
                val storedResult = if (isNewQualitySettings || networkIp.isEmpty()) {
                    Maybe.empty()
                } else {
                    ingestTestingResultsDao.getIngestTestingResultsByIpAddress(
                        networkIp,
                        System.currentTimeMillis() - RESULT_MAX_AGE_MS
                    ).map { it.toIngestTestResult() }.subscribeOn(Schedulers.io())
                }
                storedResult.switchIfEmpty(
                    ingestTester.startIngestTesting(BroadcastingConstants.DEFAULT_INGEST_SERVER)
                        .flatMap { result -> saveResult(networkIp, result).toSingleDefault(result) }
                )
            }
            .subscribe(
                { result -> pushState(IngestTestState.IngestTestServerSelected(result)) },
                { error -> pushState(IngestTestState.IngestTestingFailed(error)) }
            )
    }

    /** Stops a running test and forgets its outcome. */
    fun resetIngestTestState() {
        testDisposable?.dispose()
        testDisposable = null
        pushState(IngestTestState.IngestTestNotStarted)
    }

    private fun pushState(state: IngestTestState) {
        currentState = state
        stateObserver.pushState(state)
    }

    /** Old results are dropped before the new one is stored; a failed write keeps the result. */
    private fun saveResult(networkIp: String, result: IngestTestResult): Completable {
        if (networkIp.isEmpty()) return Completable.complete()
        val now = System.currentTimeMillis()
        return ingestTestingResultsDao.deleteOldIngestTestResults(now - RESULT_MAX_AGE_MS)
            .andThen(
                ingestTestingResultsDao.insertIngestTestResult(
                    IngestTestResultEntity(
                        ipAddress = networkIp,
                        ingestServerId = result.ingestServer.id,
                        ingestServerName = result.ingestServer.serverName,
                        ingestServerUrl = result.ingestServer.serverUrl,
                        ingestServerPriority = result.ingestServer.priority,
                        ingestedBitrate = result.ingestedBitrate,
                        timestamp = now
                    )
                )
            )
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
    }

    private fun IngestTestResultEntity.toIngestTestResult() = IngestTestResult(
        streamQualitySource = StreamQualitySource.RECOMMENDED,
        ingestServer = IngestServerModel(ingestServerId, ingestServerName, ingestServerPriority, ingestServerUrl),
        ingestedBitrate = ingestedBitrate
    )

    private companion object {
        val RESULT_MAX_AGE_MS = TimeUnit.DAYS.toMillis(1)
    }
}
