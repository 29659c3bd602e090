package tv.twitch.android.network

import android.content.Context
import android.net.ConnectivityManager
import tv.twitch.android.core.buildconfig.BuildConfigUtil

/**
 * Network helpers shared by the clients. Sending GQL or passport traffic to the mock server is a
 * debug-build option, switched on with a system property.
 */
object NetworkUtil {
    const val MOCK_GQL_PROPERTY = "app.mockGql"
    const val MOCK_PASSPORT_API_PROPERTY = "app.mockPassportApi"

    fun isMockingGql(): Boolean =
        BuildConfigUtil.isDebugConfigEnabled() && System.getProperty(MOCK_GQL_PROPERTY).toBoolean()

    fun isMockingPassportApi(): Boolean =
        BuildConfigUtil.isDebugConfigEnabled() && System.getProperty(MOCK_PASSPORT_API_PROPERTY).toBoolean()

    fun getConnectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
