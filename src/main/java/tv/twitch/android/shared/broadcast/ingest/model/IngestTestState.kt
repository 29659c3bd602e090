/*
 * States of an ingest test: not started, running, failed with its error, or finished with the
 * chosen server's result.
 */
package tv.twitch.android.shared.broadcast.ingest.model

import tv.twitch.android.app.broadcast.ingest.IngestTestResult

sealed class IngestTestState {
    object IngestTestNotStarted : IngestTestState()
    object IngestTestInProgress : IngestTestState()
    data class IngestTestingFailed(val error: Throwable) : IngestTestState()
    data class IngestTestServerSelected(val testResult: IngestTestResult) : IngestTestState()
}
