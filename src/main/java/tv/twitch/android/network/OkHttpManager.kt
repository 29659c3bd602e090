/*
 * Keeps one Gson instance built by GsonFactory, returned unchanged by getGsonInstance. It also
 * lists endpoint Config entries, two POSTs to the /integrity path on different hosts.
 */
package tv.twitch.android.network

import com.google.gson.Gson
import io.norvomex.sdk.config.Config
import io.norvomex.sdk.config.Method
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.network.retrofit.GsonFactory

/**
 * Hosts OkHttp-related helpers shared by different managers
 */
object OkHttpManager {
    private val gson: Gson = GsonFactory.create()

    @JvmStatic
    fun getGsonInstance(): Gson {
        return gson
    }

    /**
     * A new array is built on every call, and the second host comes from the build configuration.
     */
    fun getKasadaProtectedEndpoints(): Array<Config> = arrayOf(
        Config.create(
            Method.POST,
            "passport.example",
            "/integrity"
        ),
        Config.create(
            Method.POST,
            BuildConfigUtil.getGqlDomain(),
            "/integrity"
        )
    )
}
