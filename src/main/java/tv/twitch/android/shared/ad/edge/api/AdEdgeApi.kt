/*
 * Describes the ad server's HTTP endpoints as a Retrofit service: one call fetches a video ad and
 * two fetch formatted ads from the same path. Each call sends its arguments as query parameters
 * and returns a Single of Result, so HTTP and network failures arrive as values rather than as
 * stream errors. Defaulted arguments fill in fixed client values.
 */
package tv.twitch.android.shared.ad.edge.api

import io.reactivex.Single
import java.util.UUID
import okhttp3.ResponseBody
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Query
import tv.twitch.android.shared.ads.models.edge.api.BrowseDisplayAdResponse

interface AdEdgeApi {
    /**
     * Retrofit leaves null arguments such as aid, cat or dur out of the URL entirely, so callers
     * pass null to omit a parameter. The reply comes back unparsed as a ResponseBody.
     */
    @GET(value = "ads")
    fun requestAd(@Query("aid") aid: String?, @Query("bndl") bndl: String = "ptv.nop", @Query("bp") bp: String, @Query("cat") cat: String?, @Query("catid") catId: String?, @Query("cb") cb: String, @Query("chan") chan: String, @Query("chanid") chanId: Int, @Query("chantype") chanType: String, @Query("commid") commId: String?, @Query("dcat") dcat: String = "PHONE", @Query("dmk") dmk: String, @Query("dmdl") dmdl: String, @Query("dplat") dplat: String = "ANDROID", @Query("did") did: String, @Query("dnt") dnt: String, @Query("dt") dt: String, @Query("dur") dur: Long?, @Query("geoc") geoc: String, @Query("lmt") lmt: String, @Query("mafs") mafs: String?, @Query("mat") mat: Boolean?, @Query("os") os: String, @Query("osv") osv: String, @Query("pbid") pbid: String = "twitch", @Query("pid") pid: String = PAGE_ID, @Query("plat") plat: String = "android", @Query("rtok") rtok: String?, @Query("sdkv") sdkv: String, @Query("sid") sid: String?, @Query("tags") tags: String, @Query("tcor") tcor: String?, @Query("uid") uid: Int, @Query("vtype") vtype: String, @Query("gdprl") gdprl: String, @Query("dorien") dorien: String?): Single<Result<ResponseBody>>

    /**
     * Uses the same path as requestMidFeedAd, but this call sends the format in afmt and lets the
     * converter decode the reply into BrowseDisplayAdResponse.
     */
    @GET(value = "ads/format")
    fun requestBrowseDisplayAd(@Query("afmt") afmt: String, @Query("aid") aid: String?, @Query("aitems") aitems: String, @Query("bcrids") bcrids: String?, @Query("bndl") bndl: String = "ptv.nop", @Query("dmk") dmk: String, @Query("dmdl") dmdl: String, @Query("dplat") dplat: String = "ANDROID", @Query("did") did: String, @Query("dt") dt: String, @Query("geoc") geoc: String, @Query("os") os: String, @Query("osv") osv: String, @Query("pid") pid: String = PAGE_ID, @Query("plat") plat: String = "android", @Query("tcor") tcor: String, @Query("uid") uid: Int, @Query("gdprl") gdprl: String, @Query("sid") sid: String, @Query("vtype") vtype: String?, @Query("campaign") campaign: String? = null): Single<Result<BrowseDisplayAdResponse>>

    /**
     * Sends no afmt parameter and returns the raw body, leaving parsing to the caller.
     */
    @GET(value = "ads/format")
    fun requestMidFeedAd(@Query("aid") aid: String?, @Query("aitems") aitems: String, @Query("bcrids") bcrids: String?, @Query("bndl") bndl: String = "ptv.nop", @Query("dmk") dmk: String, @Query("dmdl") dmdl: String, @Query("dplat") dplat: String = "ANDROID", @Query("did") did: String, @Query("dt") dt: String, @Query("geoc") geoc: String, @Query("os") os: String, @Query("osv") osv: String, @Query("pid") pid: String = PAGE_ID, @Query("plat") plat: String = "android", @Query("tcor") tcor: String, @Query("uid") uid: Int, @Query("gdprl") gdprl: String, @Query("sid") sid: String, @Query("vtype") vtype: String?, @Query("campaign") campaign: String? = null): Single<Result<ResponseBody>>

    /**
     * The id is fixed when first used, so every call that keeps the pid default sends the same
     * value until the process restarts.
     */
    companion object {
        // Random id generated once per process, used as the default page id
        private val PAGE_ID: String = UUID.randomUUID().toString()
    }
}
