/*
 * Fetches the settings JSON through Retrofit as a Single and maps the HTTP result to a
 * SavantSettingsResponse. A stored ETag goes out as If-None-Match, so a 304 reply becomes
 * NotModified, and a success returns the body plus the new ETag as its hash. Any other status
 * becomes Error, and so does a failed request.
 */
package tv.twitch.android.shared.experiments.api

import io.reactivex.Single
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Named
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.provider.experiments.SavantEnvironment
import tv.twitch.android.provider.experiments.SavantSettingsResponse

class SavantSettingsApi @Inject constructor(
    @Named("krakenRetrofit") retrofit: Retrofit,
) {
    private val savantSettingsService: SavantSettingsService = retrofit.create(
        SavantSettingsService::class.java,
    )

    companion object {
        private const val ETAG = "ETag"
        private const val IF_NONE_MATCH = "If-None-Match"
    }

    fun getSavantSettings(
        savantEnvironment: String?,
        etag: String?,
    ): Single<SavantSettingsResponse> {
        val headers = mutableMapOf<String, String>()
        // With no etag the header map stays empty, so the server sends the full body.
        etag?.let { headers[IF_NONE_MATCH] = it }

        // The index found in names is reused on values(), so the two must list entries in the same
        // order. A null or unknown name falls back to PRODUCTION, and non-debug builds ignore the
        // argument.
        val environment = if (BuildConfigUtil.isDebugConfigEnabled()) {
            savantEnvironment?.let {
                SavantEnvironment.names.indexOf(it).takeIf { index -> index != -1 }
            }?.let {
                SavantEnvironment.values()[it]
            } ?: SavantEnvironment.PRODUCTION
        } else {
            SavantEnvironment.PRODUCTION
        }

        return when (environment) {
            SavantEnvironment.PRODUCTION -> savantSettingsService.getProductionSavantSettings(headers)
            SavantEnvironment.TEST -> savantSettingsService.getTestSavantSettings(headers)
            SavantEnvironment.DEVELOPMENT -> savantSettingsService.getDevelopmentSavantSettings(headers)
        }.map {
            when {
                it.isSuccessful -> SavantSettingsResponse.Fetched(
                    savantSettingsJson = it.body(),
                    savantSettingsHash = it.headers()[ETAG],
                )
                // A 304 carries no body, so the caller keeps its cached JSON and hash.
                it.code() == HttpURLConnection.HTTP_NOT_MODIFIED -> SavantSettingsResponse.NotModified
                else -> SavantSettingsResponse.Error
            }
        }.onErrorReturnItem(SavantSettingsResponse.Error)
    }

    interface SavantSettingsService {
        @GET("https://static.cdn.example/config/settings.mobile.android.json")
        fun getProductionSavantSettings(
            @HeaderMap headers: Map<String, String>,
        ): Single<Response<String>>

        @GET("https://static.cdn.example/config/settings.mobile.android.test.json")
        fun getTestSavantSettings(
            @HeaderMap headers: Map<String, String>,
        ): Single<Response<String>>

        @GET("https://static.cdn.example/config/settings.mobile.android.development.json")
        fun getDevelopmentSavantSettings(
            @HeaderMap headers: Map<String, String>,
        ): Single<Response<String>>
    }
}
