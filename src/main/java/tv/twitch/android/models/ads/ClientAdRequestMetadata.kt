/*
 * A client-side ad request is either preroll or midroll metadata. Each carries a timebreakSec
 * value and an optional commercial id. Each subtype fixes its own AdBreakPosition, and create
 * picks the subtype from a given position.
 */
package tv.twitch.android.models.ads

sealed class ClientAdRequestMetadata {
    val isPreroll: Boolean
        get() = this is ClientPrerollMetadata

    val isMidroll: Boolean
        get() = this is ClientMidrollMetadata

    abstract val timebreakSec: Int
    abstract val commercialId: String?
    abstract val adBreakPosition: AdBreakPosition
    abstract val isViewerLevelMidroll: Boolean

    data class ClientPrerollMetadata(
        override val timebreakSec: Int,
        override val commercialId: String? = null
    ) : ClientAdRequestMetadata() {
        override val adBreakPosition: AdBreakPosition = AdBreakPosition.Preroll
        /**
         * A preroll is never a viewer-level midroll.
         */
        override val isViewerLevelMidroll: Boolean = false
    }

    data class ClientMidrollMetadata(
        override val timebreakSec: Int,
        override val commercialId: String? = null,
        override val isViewerLevelMidroll: Boolean = false
    ) : ClientAdRequestMetadata() {
        override val adBreakPosition: AdBreakPosition = AdBreakPosition.Midroll
    }

    companion object {
        /**
         * Any position other than Preroll, Postroll included, produces ClientMidrollMetadata. In
         * that case isViewerLevelMidroll keeps its false default.
         */
        fun create(
            position: AdBreakPosition,
            timebreak: Int,
            commercialId: String?
        ): ClientAdRequestMetadata = if (position == AdBreakPosition.Preroll) {
            ClientPrerollMetadata(timebreak, commercialId)
        } else {
            ClientMidrollMetadata(timebreak, commercialId)
        }
    }
}
