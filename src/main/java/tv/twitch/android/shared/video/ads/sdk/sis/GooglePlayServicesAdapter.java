/*
 * Wraps Google's AdvertisingIdClient and converts its Info into a
 * GooglePlayServices.AdvertisingInfo. Any exception from the lookup is logged and produces a
 * result with no id, so the caller never sees it thrown. Only the not-available exception also
 * clears the availability flag on the returned object.
 */
package tv.twitch.android.shared.video.ads.sdk.sis;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

class GooglePlayServicesAdapter {

    private static final String LOG_TAG = "AVAP/" + GooglePlayServicesAdapter.class.getCanonicalName();

    public static GooglePlayServicesAdapter newAdapter() {
        return new GooglePlayServicesAdapter();
    }

    /**
     * Returns null whenever an exception is caught. The only way it reports the cause is by
     * writing the flag into the advertisingInfo the caller passes in.
     */
    private AdvertisingIdClient.Info getAdvertisingIdClientInfo(Context context, GooglePlayServices.AdvertisingInfo advertisingInfo) {
        AdvertisingIdClient.Info advertisingIdInfo = null;
        try {
            advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IllegalStateException e) {
            Log.e(LOG_TAG, "Retrieving the Google Play Services caused IllegalStateException (be sure the call was made from a non-background thread).", e);
        } catch (IOException e) {
            Log.e(LOG_TAG, "Retrieving the Google Play Services Advertising Identifier caused an IOException.", e);
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e(LOG_TAG, "Retrieving the Google Play Services Advertising Identifier caused a GooglePlayServicesNotAvailableException.", e);
            // This is the only catch that marks services unavailable. GooglePlayServices then
            // persists that false into preferences.
            advertisingInfo.setGooglePlayServicesAvailable(false);
        } catch (GooglePlayServicesRepairableException e) {
            Log.e(LOG_TAG, "Retrieving the Google Play Services Advertising Identifier caused a GooglePlayServicesRepairableException.", e);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Retrieving the Google Play Services caused " + e.getClass().getName(), e);
        }

        return advertisingIdInfo;
    }

    /**
     * Gets the Google Advertising ID and limit-ad-tracking setting from Google Play Services.
     *
     * @return the advertising info; it has no advertising id if retrieval failed
     */
    public GooglePlayServices.AdvertisingInfo getAdvertisingIdentifierInfo(Context context) {

        // The result is created before the lookup so the catch branches can set its flag.
        GooglePlayServices.AdvertisingInfo advertisingInfo = new GooglePlayServices.AdvertisingInfo();

        AdvertisingIdClient.Info advertisingIdInfo = getAdvertisingIdClientInfo(context, advertisingInfo);

        // On failure, the default instance is returned with a null id. Its flag stays true unless
        // the not-available branch cleared it.
        if (advertisingIdInfo == null) {
            return advertisingInfo;
        }

        String advertisingId = advertisingIdInfo.getId();
        boolean limitTracking = advertisingIdInfo.isLimitAdTrackingEnabled();
        String logMessage = " Retrieved google ad id : " + advertisingId + " and tracking enabled : "
                + limitTracking;
        // The id is copied as returned, so a null or blank id from Play Services still counts as
        // no identifier downstream.
        advertisingInfo.setAdvertisingId(advertisingId);
        advertisingInfo.setLimitAdTracking(limitTracking);

        return advertisingInfo;
    }
}
