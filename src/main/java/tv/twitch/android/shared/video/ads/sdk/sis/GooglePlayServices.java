/*
 * Looks up an advertising identifier by asking the Google Play Services adapter first and then the
 * FireOS adapter, and returns the first result that carries a non-blank id. A Google Play Services
 * availability flag is kept in SisPreferences and shared across calls. It is read before any
 * lookup and rewritten from whichever result succeeds. While the stored flag is false, every call
 * returns a not-available result without querying either adapter.
 */
package tv.twitch.android.shared.video.ads.sdk.sis;

import android.content.Context;

import tv.twitch.android.shared.video.ads.sdk.utils.StringUtils;

class GooglePlayServices {

    private static final String LOG_TAG = "AVAP/" + GooglePlayServices.class.getCanonicalName();
    private final SisPreferences sisPreferences;

    public GooglePlayServices(SisPreferences sisPreferences) {
        this.sisPreferences = sisPreferences;
    }

    /**
     * The result is never null. When neither adapter yields an id, the caller gets a fresh
     * not-available instance, not the partial Google result.
     */
    public AdvertisingInfo getAdvertisingIdentifierInfo(Context context) {
        // A stored false also skips the FireOS adapter, because this check comes before both
        // lookups.
        if (!isGooglePlayServicesAvailable()) {
            return AdvertisingInfo.createNotAvailable();
        }

        AdvertisingInfo advertisingIdInfo = null;

        boolean isAdvertisingIdClientAvailable = isAdvertisingIdClientAvailable();

        if (isAdvertisingIdClientAvailable) {
            GooglePlayServicesAdapter adapter = GooglePlayServicesAdapter.newAdapter();
            advertisingIdInfo = adapter.getAdvertisingIdentifierInfo(context);
            // A Google result with no id, for example after the adapter caught an IOException,
            // falls through to the FireOS attempt instead of being returned.
            if (advertisingIdInfo.hasAdvertisingIdentifier()) {
                setGooglePlayServicesAvailable(advertisingIdInfo.isGooglePlayServicesAvailable());
                return advertisingIdInfo;
            }
        }

        FireOSServicesAdapter fireOSServicesAdapter = FireOSServicesAdapter.newAdapter();
        AdvertisingInfo fireOSAdvertisingInfo = fireOSServicesAdapter.getAdvertisingIdentifierInfo(context);
        if (fireOSAdvertisingInfo.hasAdvertisingIdentifier()) {
            // The stored flag is overwritten with whatever flag the FireOS result carries, so a
            // successful FireOS lookup can also change the Google setting.
            setGooglePlayServicesAvailable(fireOSAdvertisingInfo.isGooglePlayServicesAvailable());
            return fireOSAdvertisingInfo;
        }

        // if googleplayservices cant find the advertisingId, update the stored configuration
        if (!isAdvertisingIdClientAvailable || (advertisingIdInfo != null && !advertisingIdInfo.isGooglePlayServicesAvailable())) {
            setGooglePlayServicesAvailable(false);
        }

        return AdvertisingInfo.createNotAvailable();
    }

    /**
     * @return {@code true}; the Google Play Services advertising id client is always treated
     * as available.
     */
    private boolean isAdvertisingIdClientAvailable() {
        return true;
    }

    private boolean isGooglePlayServicesAvailable() {
        return sisPreferences.isGooglePlayServicesAvailable();
    }

    private void setGooglePlayServicesAvailable(boolean available) {
        sisPreferences.setGooglePlayServicesAvailable(available);
    }

    /**
     * This is a mutable value holder. A new instance reads as services available, with a null id
     * and limit-ad-tracking off, until the setters change it.
     */
    static class AdvertisingInfo {

        private boolean googlePlayServicesAvailable = true;
        private String advertisingId = null;
        private boolean limitAdTracking = false;

        /**
         * @return a placeholder {@code AdvertisingInfo} telling consumers that the Google Play
         * services pathway is not available
         */
        public static AdvertisingInfo createNotAvailable() {
            AdvertisingInfo advertisingInfo = new AdvertisingInfo();
            advertisingInfo.setGooglePlayServicesAvailable(false);
            return advertisingInfo;
        }

        public String getAdvertisingId() {
            return advertisingId;
        }

        public void setAdvertisingId(String advertisingId) {
            this.advertisingId = advertisingId;
        }

        public boolean hasAdvertisingIdentifier() {
            return StringUtils.isNotBlank(advertisingId);
        }

        public boolean isGooglePlayServicesAvailable() {
            return googlePlayServicesAvailable;
        }

        public void setGooglePlayServicesAvailable(boolean googlePlayServicesAvailable) {
            this.googlePlayServicesAvailable = googlePlayServicesAvailable;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }

        public void setLimitAdTracking(boolean limitAdTracking) {
            this.limitAdTracking = limitAdTracking;
        }
    }
}
