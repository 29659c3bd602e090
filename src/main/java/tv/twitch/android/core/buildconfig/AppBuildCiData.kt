package tv.twitch.android.core.buildconfig

import android.content.Context
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The build's CI record as the installed package shows it. This build is not made by the CI, so it
 * carries no branch or commit: git info is empty, and the build date is when this build was
 * installed on the device (the package's last update time).
 */
@Singleton
class AppBuildCiData @Inject constructor(context: Context) : BuildCiData {
    override val buildDate: Date =
        Date(context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime)

    override val gitInfo: String = ""
}
