/*
 * Gives the portal report dialog's Dagger graph the UserReportModel that the router stored in the
 * fragment's arguments under "userReportInfo". It throws IllegalStateException when the arguments
 * or the model are missing.
 */
package tv.twitch.android.shared.report.impl.dagger

import androidx.fragment.app.Fragment

import dagger.Module
import dagger.Provides

import tv.twitch.android.shared.report.pub.UserReportModel

@Module
class PortalReportDialogFragmentModule {
    @Provides
    fun provideUserReportModel(fragment: Fragment): UserReportModel {
        return fragment.arguments?.getParcelable<UserReportModel>("userReportInfo")
            ?: throw IllegalStateException("UserReportModel must be non-null")
    }
}
