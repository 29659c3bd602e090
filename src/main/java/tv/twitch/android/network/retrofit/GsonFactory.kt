/*
 * Builds Gson that maps camelCase fields to snake_case JSON keys by default, or uses the given
 * policy.
 */
package tv.twitch.android.network.retrofit

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonFactory {

    @JvmStatic
    fun create(namingPolicy: FieldNamingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES): Gson {
        return GsonBuilder()
                .setFieldNamingPolicy(namingPolicy)
                .create()
    }
}
