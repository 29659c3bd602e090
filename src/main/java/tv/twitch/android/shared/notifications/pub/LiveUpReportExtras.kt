/*
 * Carries a live-up message into a user report by exposing it as a query parameter and as report
 * content metadata, and parcels it as one string so the Creator can rebuild it.
 */
package tv.twitch.android.shared.notifications.pub

import android.os.Parcel
import android.os.Parcelable

import tv.twitch.android.shared.report.pub.ReportQueryParameter
import tv.twitch.android.shared.report.pub.UserReportExtras
import tv.twitch.android.shared.report.pub.UserReportModel

data class LiveUpReportExtras(
    val liveUpMessage: String
) : UserReportExtras {

    /**
     * Rebuilt on each read; yields one parameter keyed "live-up-message" that holds the message.
     */
    override val queryParameters: List<ReportQueryParameter>
        get() = listOf(
            ReportQueryParameter(QUERY_PARAM_KEY_LIVE_UP_MESSAGE, liveUpMessage)
        )

    override val contentMetadata: UserReportModel.ReportCapacitorStateContentMetadata
        get() = UserReportModel.ReportCapacitorStateContentMetadata(
            liveUpMessage = liveUpMessage
        )

    /**
     * Writes only the message, so createFromParcel must read that same single string back.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(liveUpMessage)
    }

    override fun describeContents() = 0
    companion object {

        private const val QUERY_PARAM_KEY_LIVE_UP_MESSAGE = "live-up-message"

        @JvmField
        val CREATOR: Parcelable.Creator<LiveUpReportExtras> = Creator()
    }

    class Creator : Parcelable.Creator<LiveUpReportExtras> {

        /**
         * The !! throws if the parcel held a null string where the message was expected.
         */
        override fun createFromParcel(parcel: Parcel): LiveUpReportExtras =
            LiveUpReportExtras(parcel.readString()!!)

        override fun newArray(size: Int): Array<LiveUpReportExtras?> =
            arrayOfNulls(size)
    }
}
