/*
 * Runs a bandwidth test against one ingest server and turns the result into a recommended bitrate.
 * The first stream key from the provider is taken, and a key error response fails the chain. Only
 * then is a fresh broadcast session created. The session goes to testServer, which wraps the SDK's
 * callback-based recommendedVideoSettings in a Single. doFinally releases the session whether the
 * test succeeds, fails or is disposed.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.ingest

import android.content.Context
import com.amazonaws.ivs.broadcast.BroadcastConfiguration
import com.amazonaws.ivs.broadcast.BroadcastSession
import com.amazonaws.ivs.broadcast.BroadcastSessionTest
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.app.broadcast.ingest.IngestServerModel
import tv.twitch.android.app.broadcast.ingest.IngestTestResult
import tv.twitch.android.app.broadcast.ingest.IngestTester
import tv.twitch.android.app.broadcast.ingest.StreamQualitySource
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.StreamKeyProvider
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyResponse
import tv.twitch.android.util.mainThread

/** Ingest tester to help pick the best settings for broadcasting experience */
class IvsIngestTester @Inject constructor(
    private val context: Context,
    private val streamKeyProvider: StreamKeyProvider
) : IngestTester {

    override fun startIngestTesting(ingestServer: IngestServerModel): Single<IngestTestResult> {
        // Only the first emission is used. If the provider completes without emitting, toSingle
        // fails with NoSuchElementException instead of waiting.
        val streamKeySingle =
                streamKeyProvider.observeStreamKeyResponse()
                    .map { streamKeyResponse ->
                        when (streamKeyResponse) {
                            is StreamKeyResponse.StreamKey -> streamKeyResponse.value
                            is StreamKeyResponse.StreamKeyError -> throw Throwable("Failed to run ingest test because of stream key error")
                        }
                    }
                    .firstElement()
                    .toSingle()
                    .mainThread()

        return streamKeySingle.flatMap {
            // The session is built inside flatMap, so none is allocated when the key lookup fails.
            val broadcastSession = BroadcastSession(context, null, BroadcastConfiguration(), emptyArray())
            testServer(ingestServer, it, broadcastSession).doFinally {
                broadcastSession.release()
            }
        }
    }

    /**
     * Statuses other than SUCCESS and ERROR fall through to the else branch and are ignored. The
     * Single stays pending until one of those two arrives.
     */
    private fun testServer(ingestServer: IngestServerModel, streamKey: String, broadcastSession: BroadcastSession) =
        Single.create<IngestTestResult> { emitter ->
            val data = broadcastSession.recommendedVideoSettings(ingestServer.serverUrlWithoutStreamKey, streamKey) { result ->
                when (result.status) {
                    BroadcastSessionTest.Status.SUCCESS -> {
                        // Only the first recommendation is read. An empty list fails the Single
                        // instead of returning a zero bitrate.
                        val bitrate = result.recommendations.firstOrNull()?.initialBitrate
                            ?: run {
                                // tryOnError is used so that an error after disposal is dropped
                                // rather than sent to the global RxJava error handler.
                                emitter.tryOnError(IllegalStateException("Ingest test received empty result"))
                                return@recommendedVideoSettings
                            }
                        // The recommended bitrate is halved, then integer-divided by 1000. For
                        // example, 3000000 becomes 1500000 and then 1500.
                        emitter.onSuccess(
                            IngestTestResult(
                                streamQualitySource = StreamQualitySource.RECOMMENDED,
                                ingestServer = ingestServer,
                                ingestedBitrate = (bitrate * 0.5f).toInt() / 1000
                            )
                        )
                    }
                    BroadcastSessionTest.Status.ERROR -> {
                        emitter.tryOnError(IllegalStateException("Failed to test ${ingestServer.serverUrl} server: ${result.exception}"))
                    }
                    else -> {
                        // NA, ignore
                    }
                }
            }
            // A null return means the test could not start and the callback is not expected, so
            // the Single is failed here instead of left pending.
            if (data == null) {
                emitter.tryOnError(IllegalStateException("Failed to create IVS ingest tester"))
            }
        }.mainThread()

    companion object
}
