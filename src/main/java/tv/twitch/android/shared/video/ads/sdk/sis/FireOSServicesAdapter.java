package tv.twitch.android.shared.video.ads.sdk.sis;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

/**
 * Reads the advertising id and the limit-ad-tracking setting that Fire OS keeps in the secure
 * settings. On other devices both are absent and the result has no advertising id.
 */
class FireOSServicesAdapter {

    private static final String LOG_TAG = "AVAP/" + FireOSServicesAdapter.class.getCanonicalName();

    public static FireOSServicesAdapter newAdapter() {
        return new FireOSServicesAdapter();
    }

    public GooglePlayServices.AdvertisingInfo getAdvertisingIdentifierInfo(Context context) {
        GooglePlayServices.AdvertisingInfo advertisingInfo = new GooglePlayServices.AdvertisingInfo();
        try {
            ContentResolver contentResolver = context.getContentResolver();
            advertisingInfo.setAdvertisingId(Settings.Secure.getString(contentResolver, "advertising_id"));
            advertisingInfo.setLimitAdTracking(Settings.Secure.getInt(contentResolver, "limit_ad_tracking", 0) != 0);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Retrieving the Fire OS advertising identifier caused " + e.getClass().getName(), e);
        }
        return advertisingInfo;
    }
}
