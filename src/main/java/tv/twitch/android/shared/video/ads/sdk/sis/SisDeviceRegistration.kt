/*
 * Registers the device with the SIS identity service and keeps its ad id current.
 * verifyRegistration starts registerDevice only when no ad id is stored. When subscribed, the
 * returned Completable refreshes the advertising identifier from Google Play Services. It then
 * picks the generate_did or update_dev_info endpoint from flags and timestamps in SisPreferences,
 * and follows either request with a rate-limited ping. Persistent state lives in SisPreferences;
 * SIS request failures are logged and swallowed, so the Completable still completes.
 */
package tv.twitch.android.shared.video.ads.sdk.sis

import android.content.Context
import android.net.ConnectivityManager
import io.reactivex.Completable
import java.io.IOException
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import tv.twitch.android.shared.video.ads.sdk.AdsHttpClient
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.async

class SisDeviceRegistration @Inject constructor(
    private val httpClient: AdsHttpClient,
    private val sisPreferences: SisPreferences,
    private val context: Context,
    private val adsCookieManager: AdsCookieManager
) {
    /**
     * Snapshots taken once in init; later preference writes, including an ad id saved by
     * sendRequestToSis, do not change them. A null amznAdId selects the generate_did path, and
     * appId goes with every request.
     */
    private var amznAdId: String?
    private var appId: String?

    init {
        amznAdId = sisPreferences.adId
        appId = sisPreferences.appKey
    }

    companion object {}

    private fun convertBooleanToFlag(flag: Boolean?): String {
        return if (flag == true) "1" else "0"
    }

    /**
     * Reports connected when no ConnectivityManager can be obtained; otherwise true only if an
     * active network exists and is connected.
     */
    private fun checkConnectivity(): Boolean {
        var connected = true

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        connectivityManager?.run {
            connected = activeNetworkInfo?.isConnected == true
        }
        return connected
    }

    /**
     * Compares the identifier reported by Google Play Services with the stored idfa to set the
     * flags that registerDevice consumes. For example, stored "a" and current "b" set
     * isChangedAdvertisingIdentifier and then store "b". A blank stored value with current "b"
     * sets isNewAdvertisingIdentifier instead.
     */
    private fun initializeAdvertisingInfo() {
        Logger.d(LogTag.SIS_DEVICE_REGISTRATION, "Initializing advertising info using Google Play Service")
        val googlePlayServicesInfo =
            GooglePlayServices(sisPreferences).getAdvertisingIdentifierInfo(context)
        val currentIdfa = googlePlayServicesInfo.advertisingId
        val storedIdfa = sisPreferences.idfa

        if (googlePlayServicesInfo.hasAdvertisingIdentifier() && !currentIdfa.isNullOrBlank()) {
            if (!storedIdfa.isNullOrBlank()) {
                if (!storedIdfa.isBlank() && storedIdfa != currentIdfa) {
                    sisPreferences.isChangedAdvertisingIdentifier = true
                    Logger.d(
                        LogTag.SIS_DEVICE_REGISTRATION,
                        "Advertising identifier has changed. CurrentIdfa = $currentIdfa storedIdfa = $storedIdfa"
                    )
                }
            } else {
                sisPreferences.isNewAdvertisingIdentifier = true
                Logger.d(
                    LogTag.SIS_DEVICE_REGISTRATION,
                    "Advertising identifier is new. Idfa = $currentIdfa"
                )
            }
        }

        // No advertising identifier is available now, but one was stored before: treat it as new.
        if (!googlePlayServicesInfo.hasAdvertisingIdentifier() && !storedIdfa.isNullOrBlank()) {
            sisPreferences.isNewAdvertisingIdentifier = true
        }

        // A blank current identifier leaves the stored idfa in place rather than clearing it.
        if (!currentIdfa.isNullOrBlank()) {
            sisPreferences.idfa = currentIdfa
        }
        sisPreferences.optOut = googlePlayServicesInfo.isLimitAdTrackingEnabled
        Logger.d(LogTag.SIS_DEVICE_REGISTRATION, "Advertising identifier intialization process complete")
        Logger.d(
            LogTag.SIS_DEVICE_REGISTRATION,
            "Google AdId intialized using Google Play Service. AdvertisingIdentifier = " + currentIdfa +
                    " isLimitAdTrackingEnabled = " + googlePlayServicesInfo.isLimitAdTrackingEnabled
        )
    }

    @Throws(JSONException::class, IOException::class, InterruptedException::class)
    private fun makeHttpCall(
        url: String, params: HashMap<String, Any?>, extraParams: HashMap<String, Any?>,
        method: AdsHttpClient.HTTPMethod
    ): JSONObject {
        val response = httpClient.executeRequest(
            url,
            method, true, params, extraParams, 0, null
        )
        // A null or empty body becomes an IOException, so callers handle it like any other request
        // error.
        if (response == null || response.isEmpty()) {
            val errorMsg = "HTTP Response is empty. URL: $url"
            Logger.e(LogTag.SIS_DEVICE_REGISTRATION, errorMsg)
            throw IOException(errorMsg)
        }
        // If the body's top-level JSON value is not an object, this cast throws
        // ClassCastException, which both callers catch as Exception.
        return JSONTokener(response).nextValue() as JSONObject
    }

    /**
     * Builds the request body from a copy of the device parameters, so the source map is not
     * altered. It adds the stored idfa or, when there is none, the optional device parameters. It
     * always adds the opt-out flag as "1"/"0", and adds appId and pkg only when they are non-null.
     */
    private fun buildSISParams(appId: String?): HashMap<String, Any?> {
        val sisParams =
            HashMap<String, Any?>(DeviceData.getDeviceDataInstance(context).deviceParams)
        val storedIdfa = sisPreferences.idfa
        val optOut = sisPreferences.optOut
        if (!storedIdfa.isNullOrBlank()) {
            sisParams["idfa"] = storedIdfa
        } else {
            sisParams.putAll(DeviceData.getDeviceDataInstance(context).getOptionalParams())
        }
        sisParams["oo"] = convertBooleanToFlag(optOut)

        appId?.run {
            sisParams["appId"] = this
        }

        PackageNativeData.getPackageNativeDataInstance(context).paramsJson?.let {
            sisParams["pkg"] = it
        }

        return sisParams
    }

    // Pings at most once every 30 days (2592000000 ms) after the last successful ping.
    private fun pingSis(endpoint: String, appId: String?) {
        Logger.d(LogTag.SIS_DEVICE_REGISTRATION, "sending a ping request to sis")
        val pingSisUrl = StringBuilder(endpoint)
            .append("/ping")
            .toString()

        val currentTimeInMillis = System.currentTimeMillis()
        try {
            val lastPingTime = sisPreferences.sisLastPing
            if ((currentTimeInMillis - lastPingTime) < 2592000000L) {
                Logger.d(LogTag.SIS_DEVICE_REGISTRATION, "Sis ping is not required")
                return
            }

            // check if amzn_ad id is existed, if not no need to make ping a call.
            val adId = sisPreferences.adId
            if (adId.isNullOrBlank()) {
                Logger.d(LogTag.SIS_DEVICE_REGISTRATION, "error retrieving ad id, cancelling sis ping")
                return
            }

            val headers = HashMap<String, Any?>()
            headers["appId"] = appId
            headers["adId"] = adId
            val sisResponse =
                makeHttpCall(pingSisUrl, HashMap(), headers, AdsHttpClient.HTTPMethod.GET)
            // Success means rcode equals 1, and only then is sisLastPing advanced, so a failed
            // ping is retried on a later pass.
            if (sisResponse.has("rcode") && sisResponse.getInt("rcode") == 1) {
                sisPreferences.sisLastPing = System.currentTimeMillis()
                Logger.d(LogTag.SIS_DEVICE_REGISTRATION, "ad id is registered or updated successfully.")
            } else {
                Logger.d(LogTag.SIS_DEVICE_REGISTRATION, "sis ping failed $sisResponse")
            }
        } catch (exception: Exception) {
            Logger.e(LogTag.SIS_DEVICE_REGISTRATION, "Error pinging sis: ${exception.message}", exception)
        }
    }

    /**
     * Posts the device parameters to the given SIS url. On success it stores the returned ad id,
     * updates the cookie manager and records sisLastCheckIn. A response lacking rcode 1, msg or
     * adId leaves stored state unchanged.
     */
    private fun sendRequestToSis(url: String) {
        Logger.d(LogTag.SIS_DEVICE_REGISTRATION, "Saving device identity...")
        try {
            val params = buildSISParams(appId)
            val sisResponse =
                makeHttpCall(url, HashMap(), params, AdsHttpClient.HTTPMethod.POST)
            if (sisResponse.has("rcode") && sisResponse.getInt(
                    "rcode"
                ) == 1
                && sisResponse.has("msg") &&
                sisResponse.has("adId")
            ) {
                val adId = sisResponse.getString("adId")
                // Raises isChangedAdvertisingIdentifier, which the next registerDevice run reads
                // and clears.
                if (sisResponse.has("idChanged") && sisResponse.getBoolean("idChanged")) {
                    Logger.d(LogTag.SIS_DEVICE_REGISTRATION, "ad id has changed, updating..")
                    sisPreferences.isChangedAdvertisingIdentifier = true
                }

                sisPreferences.adId = adId
                adsCookieManager.saveAdIdCookieToStore(adId)
                sisPreferences.sisLastCheckIn = System.currentTimeMillis()
                Logger.d(LogTag.SIS_DEVICE_REGISTRATION, "ad id is registered or updated successfully.")
            } else {
                Logger.d(LogTag.SIS_DEVICE_REGISTRATION, "ad id failed registration: $sisResponse")
            }
        } catch (e: Exception) {
            Logger.e(
                LogTag.SIS_DEVICE_REGISTRATION,
                "Failed to register device identity with Amazon Ad Systems. ${e.message}", e
            )
        }
    }

    /**
     * The lock is held only while the Completable is built; the callable body runs later, on
     * subscription, outside it. Connectivity is checked at call time, so an offline device gets an
     * immediate error.
     */
    @Synchronized
    private fun registerDevice(): Completable {
        Logger.d(LogTag.SIS_DEVICE_REGISTRATION, "registering the device...")
        return if (!checkConnectivity()) {
            Logger.d(LogTag.SIS_DEVICE_REGISTRATION, "Network connection is not available")
            Completable.error(IllegalStateException("Internet connectivity unavailable."))
        } else {
            Completable.fromCallable {
                Logger.d(LogTag.SIS_DEVICE_REGISTRATION, "amznAdId=[$amznAdId] - appId=[$appId]")
                initializeAdvertisingInfo()

                val endpoint = sisPreferences.sisEndpoint
                val sisAdUrl = StringBuilder(endpoint)

                val currentTimeInMillis: Long = System.currentTimeMillis()
                val lastSisCheckIn = sisPreferences.sisLastCheckIn
                // Both flags are read and then cleared before any request is sent, so they are
                // used up even when the request fails.
                val isNewAdvertisingIdentifier = sisPreferences.isNewAdvertisingIdentifier
                val changedAdvertisingIdentifier = sisPreferences.isChangedAdvertisingIdentifier
                sisPreferences.isChangedAdvertisingIdentifier = false
                sisPreferences.isNewAdvertisingIdentifier = false
                // A new identifier or a missing snapshot ad id registers from scratch through
                // generate_did.
                if (isNewAdvertisingIdentifier || (null == amznAdId)) {
                    Logger.d(LogTag.SIS_DEVICE_REGISTRATION, "Trying to register ad id..")
                    val registerUrl = sisAdUrl.append("/generate_did").toString()
                    sendRequestToSis(registerUrl)
                    // The ping runs right after the request, so it can use an ad id that
                    // sendRequestToSis has just saved.
                    pingSis(endpoint, appId)
                } else if ((((currentTimeInMillis - lastSisCheckIn) > 86400000L) || changedAdvertisingIdentifier)) {
                    Logger.d(LogTag.SIS_DEVICE_REGISTRATION, "Trying to update ad id..")
                    val updateUrl = sisAdUrl.append("/update_dev_info").toString()
                    sendRequestToSis(updateUrl)
                    pingSis(endpoint, appId)
                } else {
                    Logger.d(
                        LogTag.SIS_DEVICE_REGISTRATION,
                        "SIS call not required, last registration duration: " + (currentTimeInMillis - lastSisCheckIn)
                                + ", expiration: 86400000"
                    )
                }
            }.async()
        }
    }

    /**
     * Starts registration only when no ad id is stored. With an ad id present it completes at
     * once, without refreshing the identifier or checking the one-day update window.
     */
    fun verifyRegistration(): Completable {
        Logger.d(LogTag.SIS_DEVICE_REGISTRATION, "Verifying if device is registered...")

        return try {
            val adId = sisPreferences.adId

            if (adId.isNullOrBlank()) {
                Logger.d(LogTag.SIS_DEVICE_REGISTRATION, "Device is not registered. Registering with identity service...")
                registerDevice()
            } else {
                Logger.d(LogTag.SIS_DEVICE_REGISTRATION, "Advertising Identifier is already present.")
                Completable.complete()
            }
        } catch (e: Exception) {
            Logger.e(LogTag.SIS_DEVICE_REGISTRATION, "SIS Verification Failure: ${e.message}", e)
            Completable.error(e)
        }
    }
}
