package tv.twitch.android.app.broadcast.ingest

import io.reactivex.Single

/** Measures the bitrate an ingest server takes from this device. */
interface IngestTester {
    fun startIngestTesting(ingestServer: IngestServerModel): Single<IngestTestResult>
}
