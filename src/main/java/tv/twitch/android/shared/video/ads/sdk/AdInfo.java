/*
 * Wraps one VAST ad together with values derived from it. The constructor passes the ad to setAd,
 * which takes the duration from the inline linear creative (0 when there is none), draws a new
 * random impression id, copies app-install creative extensions into fields, and takes transparency
 * info from the inline part with the wrapper as fallback. Pod position, pod size and the media
 * file start unset (-1, -1, null) and are filled later by setters guarded with ValidatorUtils;
 * isFirstAdInPod, isLastAdInPod and getAdViewabilityModel read them. equals and hashCode cover the
 * ad, media file, pod placement, duration and app-install strings, but not the impression id or
 * transparency info.
 */
package tv.twitch.android.shared.video.ads.sdk;

import android.util.Log;

import java.util.Objects;
import java.util.Set;

import tv.twitch.android.models.ads.AdViewabilityModel;
import tv.twitch.android.models.ads.TransparencyInfo;
import tv.twitch.android.shared.ads.models.sdk.CreativeExtensionsType;
import tv.twitch.android.shared.ads.models.sdk.LinearInlineType;
import tv.twitch.android.shared.ads.models.sdk.VAST;
import tv.twitch.android.shared.ads.models.vast.SupportedCreativeExtensions;
import tv.twitch.android.shared.video.ads.sdk.utils.StringUtils;
import tv.twitch.android.shared.video.ads.sdk.utils.ValidatorUtils;
import tv.twitch.android.util.RandomUtil;

public class AdInfo {
    /**
     * Prefixes "AVAP/" to the simple class name; used when populateCreativeExtensions logs an
     * unhandled extension type.
     */
    private static final String LOG_TAG = "AVAP/" + AdInfo.class.getSimpleName();
    private VAST.Ad ad = null;
    private LinearInlineType.MediaFile mediaFile = null;
    private Set<String> adPodAdIds = null;
    /**
     * -1 marks position and size as unset until the setters run; while both are still -1,
     * isLastAdInPod returns true and isFirstAdInPod returns false.
     */
    private int adPosition = -1;
    private int adPodSize = -1;
    /**
     * Seconds, per getDuration; getDurationMilliseconds scales it by 1000.
     */
    private long duration;
    private String impressionId;
    /**
     * The four app-install fields are assigned only from non-blank extension values and stay null
     * otherwise.
     */
    private String appInstallTitle;
    private String appInstallButtonText;
    private String appInstallStoreID;
    private String appInstallStoreIconURL;
    /**
     * Taken from the inline part when it is present and non-null, otherwise from the wrapper;
     * stays null if neither has it.
     */
    private TransparencyInfo transparencyInfo;

    /**
     * Constructor.
     *
     * @param ad Ad object
     */
    public AdInfo(VAST.Ad ad) {
        ValidatorUtils.notNull("Ad", ad);
        setAd(ad);
    }

    /**
     * Null-safe comparison ignoring case: two nulls match, null against a value does not, and
     * "Install" matches "install". The boxed Boolean is unboxed by the && chain in equals.
     */
    private Boolean areNullableStringsEqual(String firstString, String secondString) {
        return firstString == null ? secondString == null : firstString.equalsIgnoreCase(secondString);
    }

    private void populateCreativeExtensions() {
        // With no ad or no inline linear creative, all four app-install fields keep their null
        // values.
        if (this.ad == null || !ad.hasInlineLinearCreative()) {
            return;
        }

        // Each link of the chain from inline part to linear creative to extensions is
        // null-checked, so a partial VAST tree leaves the fields unset instead of throwing
        // NullPointerException.
        if (this.ad.getInLine() == null || this.ad.getInLine().getCreativeWithLinearType() == null || this.ad.getInLine().getCreativeWithLinearType().getCreativeExtensions() == null) {
            return;
        }

        CreativeExtensionsType creativeExtensions = this.ad.getInLine().getCreativeWithLinearType().getCreativeExtensions();

        // Asks the extensions block for each supported type by its extension name; blank or
        // missing values are skipped, so the matching field keeps its earlier value.
        for (SupportedCreativeExtensions type : SupportedCreativeExtensions.values()) {
            String tagText = creativeExtensions.getValueFor(type.getExtensionName());
            if (StringUtils.isBlank(tagText)) {
                // Extension block is empty or missing
                continue;
            }

            switch (type) {
                case APP_INSTALL_TITLE:
                    this.appInstallTitle = tagText;
                    break;
                case APP_INSTALL_BUTTON_TEXT:
                    this.appInstallButtonText = tagText;
                    break;
                case APP_INSTALL_STORE_ID:
                    this.appInstallStoreID = tagText;
                    break;
                case APP_INSTALL_STORE_ICON:
                    this.appInstallStoreIconURL = tagText;
                    break;
                // Any SupportedCreativeExtensions constant other than the four handled above lands
                // here and is only logged.
                default:
                    Log.e(LOG_TAG, "Unrecognized Creative Extension: " + type);
                    break;
            }
        }
    }

    private void setAd(VAST.Ad ad) {
        ValidatorUtils.notNull("Ad", ad);
        this.ad = ad;

        // Ads without an inline linear creative get a duration of 0, which also makes
        // getDurationMilliseconds 0.
        if (ad.hasInlineLinearCreative()) {
            duration = ad.getInLine().getLinearCreative().getDuration();
        } else {
            duration = 0;
        }

        // A new id is drawn on every setAd call, so two AdInfo objects built from the same ad
        // carry different impression ids; equals does not compare them.
        this.impressionId = RandomUtil.generateRandomHexadecimal32Characters();
        // Runs after this.ad is assigned because populateCreativeExtensions reads this.ad rather
        // than the parameter.
        populateCreativeExtensions();

        if (ad.getInLine() != null) {
            this.transparencyInfo = ad.getInLine().getTransparencyInfo();
        }

        if (this.transparencyInfo == null && ad.getWrapper() != null) {
            this.transparencyInfo = ad.getWrapper().getTransparencyInfo();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AdInfo adInfo = (AdInfo) o;

        // Compares pod placement, duration, the app-install strings ignoring case, then the ad and
        // media file by their own equals.
        return adPosition == adInfo.adPosition &&
                adPodSize == adInfo.adPodSize &&
                duration == adInfo.duration &&
                areNullableStringsEqual(appInstallTitle, adInfo.appInstallTitle) &&
                areNullableStringsEqual(appInstallButtonText, adInfo.appInstallButtonText) &&
                areNullableStringsEqual(appInstallStoreID, adInfo.appInstallStoreID) &&
                areNullableStringsEqual(appInstallStoreIconURL, adInfo.appInstallStoreIconURL) &&
                Objects.equals(ad, adInfo.ad) &&
                Objects.equals(mediaFile, adInfo.mediaFile);
    }

    /**
     * Returns the ad object.
     *
     * @return Ad object
     */
    public VAST.Ad getAd() {
        return ad;
    }

    public String getAdId() {
        return this.ad.getInlineAdId();
    }

    public Set<String> getAdPodAdIds() {
        return this.adPodAdIds;
    }

    public int getAdPodSize() {
        return this.adPodSize;
    }

    public int getAdPosition() {
        return this.adPosition;
    }

    public AdViewabilityModel getAdViewabilityModel() {
        // The last-ad flag is adPosition == adPodSize: position 3 of a pod of 3 gives true,
        // position 2 of 3 gives false.
        return new AdViewabilityModel(getAdId(), adPosition, adPodSize, duration, adPosition == adPodSize);
    }

    public String getAppInstallButtonText() {
        return this.appInstallButtonText;
    }

    public String getAppInstallStoreID() {
        return this.appInstallStoreID;
    }

    public String getAppInstallStoreIconURL() {
        return this.appInstallStoreIconURL;
    }

    public String getAppInstallTitle() {
        return this.appInstallTitle;
    }

    /**
     * Returns the ad duration.
     *
     * @return ad duration in seconds
     */
    public long getDuration() {
        return duration;
    }

    /**
     * Returns current ad duration in milliseconds.
     *
     * @return ad duration in milliseconds
     */
    public long getDurationMilliseconds() {
        // Long multiplication: a 15-second ad gives 15000.
        return duration * 1000;
    }

    public String getImpressionId() {
        return this.impressionId;
    }

    /**
     * Returns the ad media file.
     *
     * @return ad media file
     */
    public LinearInlineType.MediaFile getMediaFile() {
        return mediaFile;
    }

    public TransparencyInfo getTransparencyInfo() {
        return this.transparencyInfo;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ad, mediaFile, adPosition, adPodSize, duration,
                appInstallTitle, appInstallButtonText, appInstallStoreID, appInstallStoreIconURL);
    }

    public boolean isAppInstallAd() {
        // Follows the same null-checked chain as populateCreativeExtensions and asks the linear
        // creative whether it has app-install extensions; any missing link gives false.
        return (this.ad != null && ad.hasInlineLinearCreative() && this.ad.getInLine() != null &&
                this.ad.getInLine().getCreativeWithLinearType() != null && this.ad.getInLine().getCreativeWithLinearType().hasAppInstallExtensions());
    }

    /**
     * State of an ad that is whether this ad is first in the pod
     *
     * @return Whether this Ad is first in the pod
     */
    public boolean isFirstAdInPod() {
        // Positions count from 1, so position 1 is first; the unset value -1 gives false.
        return adPosition == 1;
    }

    public boolean isLastAdInPod() {
        // Position 2 in a pod of size 2 returns true.
        return getAdPosition() == getAdPodSize();
    }

    /**
     * Set the number of ads in the current ad pod.
     *
     * @param adPodSize number of ads
     */
    public void setAdPodSize(int adPodSize) {
        // Paired with setAdPosition; isLastAdInPod and the viewability last flag compare the two
        // values.
        ValidatorUtils.positive("AdPod size", adPodSize);
        this.adPodSize = adPodSize;
    }

    /**
     * Set the current ad position in the ad pod.
     *
     * @param adPosition ad position
     */
    public void setAdPosition(int adPosition) {
        ValidatorUtils.positive("Ad position", adPosition);
        this.adPosition = adPosition;
    }

    /**
     * Set ad asset media file.
     *
     * @param mediaFile ad media file asset.
     */
    public void setMediaFile(LinearInlineType.MediaFile mediaFile) {
        ValidatorUtils.notNull("Media File", mediaFile);
        this.mediaFile = mediaFile;
    }

    @Override
    public String toString() {
        return "AdInfo{" +
                "ad=" + ad +
                ", mediaFile=" + mediaFile +
                ", adPosition=" + adPosition +
                ", adPodSize=" + adPodSize +
                ", duration=" + duration +
                ", appInstallTitle=" + appInstallTitle +
                ", appInstallButtonText=" + appInstallButtonText +
                ", appInstallStoreID=" + appInstallStoreID +
                ", appInstallStoreIconURL=" + appInstallStoreIconURL +
                '}';
    }
}
