package tv.twitch.android.core.buildconfig

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The installed build's version (from the package) and its trusted session token. One instance
 * serves both interfaces, so a token set through the store (the deep link that carries one) is the
 * one the request interceptor reads. The build supplies no token: it starts empty.
 */
@Singleton
class AppBuildConfig @Inject constructor(context: Context) : IBuildConfig, TrustedTwitchSessionTokenStore {
    private val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    override val versionCode: Int = PackageInfoCompat.getLongVersionCode(packageInfo).toInt()

    override val versionName: String = packageInfo.versionName ?: BuildConfigUtil.getVersionNumber()

    override var trustedTwitchSessionToken: String = ""
}
