/*
 * Provides the web view report dialog with the "report_wizard" screen name and its
 * UserReportModel. The model is read from the fragment's "userReportInfo" argument that the router
 * sets. Missing arguments or a missing model throw IllegalStateException.
 */
package tv.twitch.android.shared.report.impl.dagger

import dagger.Module
import dagger.Provides

import javax.inject.Named

import tv.twitch.android.shared.report.impl.webview.WebViewReportDialogFragment
import tv.twitch.android.shared.report.pub.UserReportModel

@Module
class WebViewReportDialogFragmentModule {
    @Provides
    @Named("screenName")
    fun provideScreenName(): String {
        return "report_wizard"
    }

    @Provides
    fun provideUserReportModel(fragment: WebViewReportDialogFragment): UserReportModel {
        return fragment.arguments?.getParcelable<UserReportModel>("userReportInfo")
            ?: throw IllegalStateException("UserReportModel must be non-null")
    }
}
