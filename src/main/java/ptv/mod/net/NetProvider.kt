/*
 * Builds the BTTV and 7TV repositories, each wired as API, mapper, remote data source and
 * repository. Both share one OkHttp client, with Gson parsing and RxJava 2 Singles.
 */
package ptv.mod.net

import okhttp3.OkHttpClient
import ptv.mod.net.repository.BttvRepository
import ptv.mod.net.repository.StvRepository
import ptv.mod.net.repository.data.api.BttvApi
import ptv.mod.net.repository.data.api.StvApi
import ptv.mod.net.repository.data.mapper.BttvApiMapper
import ptv.mod.net.repository.data.mapper.StvApiMapper
import ptv.mod.net.repository.data.source.BttvRemoteDataSource
import ptv.mod.net.repository.data.source.StvRemoteDataSource
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The repositories of the third-party emote services, each on its own base URL over one HTTP
 * client.
 */
class NetProvider(client: OkHttpClient = OkHttpClient()) {

    /**
     * One builder is reused: each create() sets its base URL and builds, so both Retrofit
     * instances share the client and factories and differ only in URL.
     */
    private val retrofitBuilder = Retrofit.Builder()
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

    /**
     * Initializers run in declaration order, so retrofitBuilder must stay above these properties
     * that call create().
     */
    val bttvRepository: BttvRepository = BttvRepository(
        BttvRemoteDataSource(create(BTTV_URL, BttvApi::class.java), BttvApiMapper())
    )

    val stvRepository: StvRepository = StvRepository(
        StvRemoteDataSource(create(STV_URL, StvApi::class.java), StvApiMapper())
    )

    private fun <T> create(baseUrl: String, api: Class<T>): T = retrofitBuilder.baseUrl(baseUrl).build().create(api)

    private companion object {
        const val BTTV_URL = "https://api.betterttv.net"
        const val STV_URL = "https://7tv.io"
    }
}
