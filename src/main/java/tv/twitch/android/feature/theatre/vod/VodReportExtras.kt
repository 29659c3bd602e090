/*
 * Carries a VOD's media timestamp into a user report, exposing the same string both as a report
 * query parameter and as content metadata. @Parcelize makes it parcelable so it can be passed as
 * report extras.
 */
package tv.twitch.android.feature.theatre.vod

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tv.twitch.android.shared.report.pub.ReportQueryParameter
import tv.twitch.android.shared.report.pub.UserReportExtras
import tv.twitch.android.shared.report.pub.UserReportModel

@Parcelize
data class VodReportExtras(
    private val mediaTimestamp: String,
) : UserReportExtras {
    /**
     * Built anew on every read; the timestamp is sent unchanged under the key media-timestamp.
     */
    override val queryParameters: List<ReportQueryParameter>
        get() = listOf(
            ReportQueryParameter(
                parameterKey = "media-timestamp",
                parameterValue = mediaTimestamp
            )
        )

    /**
     * Uses the same timestamp as the query parameter, so both views of the report stay consistent.
     */
    override val contentMetadata: UserReportModel.ReportCapacitorStateContentMetadata
        get() {
            return UserReportModel.ReportCapacitorStateContentMetadata(mediaTimestamp = mediaTimestamp)
        }

    companion object
}
