/*
 * Assisted factory that builds a PortalReportViewModel for a given report model while injecting
 * its other dependencies.
 */
package tv.twitch.android.shared.report.impl.webview

import dagger.assisted.AssistedFactory
import tv.twitch.android.shared.report.pub.UserReportModel

@AssistedFactory
interface PortalReportViewModelAssistedFactory {
    fun createPortalReportViewModel(userReportModel: UserReportModel): PortalReportViewModel
}
