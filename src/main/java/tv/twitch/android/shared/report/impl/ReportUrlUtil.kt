/*
 * Builds the mobile-web report page address and the cookies the report web view needs.
 * generateReportUriString starts from a builder chosen by the report location. It appends the user
 * name and "report" as path segments, then adds the content type, content id, channel id and any
 * extra query pairs. The builder is turned into a string only at the end.
 */
package tv.twitch.android.shared.report.impl

import android.content.Context
import android.net.Uri

import javax.inject.Inject

import okhttp3.Cookie

import tv.twitch.android.shared.report.pub.UserReportExtras
import tv.twitch.android.shared.report.pub.UserReportModel
import tv.twitch.android.shared.webview.mobileweb.TwitchMobileWebUri

class ReportUrlUtil @Inject constructor(
    private val mobileWebUri: TwitchMobileWebUri
) {
    /**
     * Appends each extra key/value pair as a query parameter in list order. Null extras or a null
     * list leave the builder unchanged, and the builder is returned so the chain continues.
     */
    private fun Uri.Builder.maybeAppendExtras(extras: UserReportExtras?): Uri.Builder {
        extras?.queryParameters?.forEach {
            appendQueryParameter(it.parameterKey, it.parameterValue)
        }
        return this
    }

    fun generateReportCookies(): List<Cookie> {
        return mobileWebUri.generateTachyonCookies()
    }

    fun generateReportUriString(context: Context, userReportModel: UserReportModel): String {
        return mobileWebUri.createBuilder(context, userReportModel.location)
            .appendPath(userReportModel.userName)
            .appendPath("report")
            .appendQueryParameter(
                "report-content-type",
                userReportModel.contentType.toString()
            )
            .appendQueryParameter(
                "report-content-id",
                userReportModel.contentId
            )
            .appendQueryParameter(
                "channel-id",
                userReportModel.userId
            )
            .maybeAppendExtras(userReportModel.extras)
            .build()
            .toString()
    }

    companion object
}
