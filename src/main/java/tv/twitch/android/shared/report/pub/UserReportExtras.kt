/*
 * Parcelable extra report data: capacitor content metadata plus a list of query parameters.
 */
package tv.twitch.android.shared.report.pub

import android.os.Parcelable

interface UserReportExtras : Parcelable {
    val contentMetadata: UserReportModel.ReportCapacitorStateContentMetadata
    val queryParameters: List<ReportQueryParameter>
}
