package tv.twitch.android.broadcast.onboarding.quality.ingest

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Describes configuration options for the ingest test.
 */
sealed class IngestTestProgressConfiguration : Parcelable {

    /**
     * A simple marker object to identify the first run of the ingest test.
     */
    @Parcelize
    object InitialIngestTest : IngestTestProgressConfiguration()

    /**
     * A simple marker object to identify a re-run of the ingest test.
     */
    @Parcelize
    object IngestTestRerun : IngestTestProgressConfiguration()
}
