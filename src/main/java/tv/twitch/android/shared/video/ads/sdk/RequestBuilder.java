/*
 * Builds an ad request URL from values gathered through chained with* setters that check their
 * input and return the same builder. buildAdTagURL refreshes the cache buster and the ad identity,
 * checks the required fields, then appends each non-blank value URL-encoded as key=value&. Slots
 * and custom key-value pairs are sent as JSON through one shared Gson instance. All state is
 * mutable and kept between calls, so every setter must run before buildAdTagURL, and a later build
 * reuses the slots and pairs already added.
 */
package tv.twitch.android.shared.video.ads.sdk;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import tv.twitch.android.shared.video.ads.sdk.sis.AdIdentityManager;
import tv.twitch.android.shared.video.ads.sdk.utils.StringUtils;
import tv.twitch.android.shared.video.ads.sdk.utils.ValidatorUtils;
import tv.twitch.android.util.LogTag;
import tv.twitch.android.util.Logger;

public class RequestBuilder {

    /**
     * Created once when the class loads, so every builder in the process sends the same pid value.
     */
    private static final String PAGE_LOAD_ID = UUID.randomUUID().toString();
    private static final Gson GSON = new Gson();
    private String adId;
    private AdBreakPosition adBreakPosition;
    private String bundleId;
    private String cacheBuster;
    private String countryCode;
    private String customerId;
    private String deviceCategory;
    private String deviceId;
    private String deviceType;
    private String devicePlatform;
    private AdIdentityManager adIdentityManager;
    private String domain;
    /**
     * Held in seconds and turned into milliseconds at build time; left at 0 it fails the range
     * check there.
     */
    private int duration;
    private String gdprConsent;
    private boolean gdprEnabled;
    private String gdprl;
    private String ipAddress;
    /**
     * A second put with the same key replaces the earlier value; the map is sent as JSON under pj.
     */
    private Map<String, String> keyValuePairs = new HashMap<>();
    private String lmt;
    private String make;
    private String model;
    private String os;
    private String pageLoadId;
    private String producerId;
    private String producerName;
    private String publisherId;
    private String publisherName;
    /**
     * Kept in insertion order, which becomes the order of the slots JSON array.
     */
    private List<Slot> slots = new LinkedList<>();
    private ReturnType returnType;
    private String userAgent;
    private String version;
    private String windowSize;
    private boolean isVodRequest;

    public RequestBuilder(AdIdentityManager adIdentityManager, boolean isVodRequest) {
        pageLoadId = PAGE_LOAD_ID;
        version = "V6SAndroidSDK-1.2.0";

        this.adIdentityManager = adIdentityManager;
        this.isVodRequest = isVodRequest;
    }

    /**
     * Example: a duration of 30 becomes 30000 ms, which lies inside the 4000 to 3600000 bounds,
     * that is 4 seconds to one hour, and is sent as dur=30000.
     */
    private void addFirstPartyParameters(StringBuffer url) throws UnsupportedEncodingException {
        int durationInMS = duration * 1000;
        addParameter(url, "ptner", "examplepartner");
        addParameter(url, "prid", "examplepartner");
        addParameter(url, "cid", customerId);

        ValidatorUtils.withinRange("Duration", durationInMS, 4000, 3600000);
        addParameter(url, "dur", String.valueOf(durationInMS));

        ValidatorUtils.notNull("ipAddress", ipAddress);
        ValidatorUtils.notNull("userAgent", userAgent);
    }

    /**
     * Sends the constant name, so ReturnType.vast3 becomes rt=vast3; a null enum adds nothing.
     */
    private void addParameter(StringBuffer url, String key, Enum value) throws UnsupportedEncodingException {
        if (null == value) {
            return;
        }

        addParameter(url, key, value.name());
    }


    /**
     * If the identity manager throws IllegalStateException, adId and lmt keep their earlier values
     * (null on the first build), and the blank check in addParameter then leaves aid and lmt out.
     */
    private void updateSISInfo() {

        try {
            this.adId = adIdentityManager.getIDFA();
            this.lmt = adIdentityManager.getLimitAdTracking();
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Runs before any text is appended, so a missing required field stops the build before a
     * partial URL exists; the consent string is required only when gdprEnabled is true.
     */
    private void validateRequest() {
        ValidatorUtils.notNull("Return Type", returnType);
        ValidatorUtils.notBlank("Country Code", countryCode);
        ValidatorUtils.notBlank("Bundle ID", bundleId);
        ValidatorUtils.notBlank("Publisher ID", publisherId);
        ValidatorUtils.notEmpty("Request Slots", slots);

        if (gdprEnabled) {
            ValidatorUtils.notBlank("GDPRConsentString(gdprc)", gdprConsent);
        }
    }

    /**
     * Each call produces a new cache buster and reloads the ad identity before validating, so two
     * builds with the same settings still yield different URLs.
     */
    public String buildAdTagURL() {
        // hashCode of a random UUID in decimal; it can be negative, for example "-1520394872".
        cacheBuster = String.format(Locale.ENGLISH, "%d", UUID.randomUUID().hashCode());

        updateSISInfo();
        validateRequest();

        StringBuffer adTagURL = new StringBuffer();
        try {

            // The VOD flag set in the constructor picks the endpoint, and the query string follows
            // straight after the "?".
            if (isVodRequest) {
                adTagURL.append("https://edge.ads.streaming.example/2018-01-01/vod-ads?");
            } else {
                adTagURL.append("https://edge.ads.streaming.example/2018-01-01/ads?");
            }

            addFirstPartyParameters(adTagURL);

            addParameter(adTagURL, "did", deviceId);
            addParameter(adTagURL, "ip", ipAddress);
            addParameter(adTagURL, "uagent", userAgent);
            addParameter(adTagURL, "sdkv", version);
            addParameter(adTagURL, "cb", cacheBuster);
            addParameter(adTagURL, "bndl", bundleId);

            addParameter(adTagURL, "rt", returnType);
            addParameter(adTagURL, "geoc", countryCode);
            addParameter(adTagURL, "dcat", deviceCategory);
            addParameter(adTagURL, "dplat", devicePlatform);
            addParameter(adTagURL, "pid", pageLoadId);
            addParameter(adTagURL, "ws", windowSize);
            addParameter(adTagURL, "aid", adId);
            addParameter(adTagURL, "lmt", lmt);
            // Each slot becomes a plain map first so Gson writes a JSON array of objects with id,
            // mt, s and kv keys.
            List<Object> slotMapCollection = new LinkedList<>();
            for (Slot slot : slots) {
                slotMapCollection.add(slot.toEncodeableObject());
            }
            addParameter(adTagURL, "slots", GSON.toJson(slotMapCollection));
            // A null value is treated as blank and skipped, so gdpre=1 appears only when GDPR is
            // enabled and nothing is sent otherwise.
            addParameter(adTagURL, "gdpre", gdprEnabled ? "1" : null);

            addParameter(adTagURL, "gdprc", gdprConsent);
            addParameter(adTagURL, "gdprl", gdprl);

            addParameter(adTagURL, "pdid", producerId);
            addParameter(adTagURL, "pdcn", producerName);
            addParameter(adTagURL, "pbid", publisherId);
            addParameter(adTagURL, "pbn", publisherName);
            addParameter(adTagURL, "d", domain);
            addParameter(adTagURL, "bp", adBreakPosition);
            // An empty map serializes to "{}", which is not blank, so pj is sent on every request.
            addParameter(adTagURL, "pj", GSON.toJson(keyValuePairs));
            addParameter(adTagURL, "dt", deviceType);
            addParameter(adTagURL, "dmk", make);
            addParameter(adTagURL, "dmdl", model);
            addParameter(adTagURL, "os", os);

        } catch (UnsupportedEncodingException e) {
            // The encoding exception is logged, then rethrown as an unchecked
            // IllegalArgumentException so callers need no checked handling.
            String message = String.format(Locale.ENGLISH, "Unable to construct ad request URL. %s", e.getMessage());
            Logger.e(LogTag.VAES_REQUEST_BUIDLER, message, e);
            throw new IllegalArgumentException(message, e);
        }

        String adTagURLString = adTagURL.toString();
        Logger.d(LogTag.VAES_REQUEST_BUIDLER, "ad_tag_url = " + adTagURLString);
        return adTagURLString;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public RequestBuilder withAdBreakPosition(AdBreakPosition adBreakPosition) {
        ValidatorUtils.notNull("Ad Break Position", adBreakPosition);
        this.adBreakPosition = adBreakPosition;
        return this;
    }

    public RequestBuilder withBundleId(String bundleId) {
        ValidatorUtils.notBlank("Bundle ID", bundleId);
        this.bundleId = bundleId;
        return this;
    }

    public RequestBuilder withCountryCode(String countryCode) {
        ValidatorUtils.notBlank("Country Code", countryCode);
        this.countryCode = countryCode;
        return this;
    }

    public RequestBuilder withCustomerId(String customerId) {
        ValidatorUtils.notNull("Customer Id", customerId);
        this.customerId = customerId;
        return this;
    }

    public RequestBuilder withDeviceId(String deviceId) {
        ValidatorUtils.notNull("DeviceId", deviceId);
        this.deviceId = deviceId;
        return this;
    }

    public RequestBuilder withDeviceType(String deviceType) {
        ValidatorUtils.notNull("Device Type", deviceType);
        this.deviceType = deviceType;
        return this;
    }

    /**
     * Only positivity is checked here; the conversion to milliseconds and the range check happen
     * in buildAdTagURL.
     */
    public RequestBuilder withDuration(int duration) {
        ValidatorUtils.positive("Duration", duration);
        this.duration = duration;
        return this;
    }

    public RequestBuilder withGDPRLog(String gdprl) {
        ValidatorUtils.notBlank("GDPR Log", gdprl);
        this.gdprl = gdprl;
        return this;
    }

    public RequestBuilder withIpAddress(String ipAddress) {
        ValidatorUtils.notNull("Ip Address", ipAddress);
        this.ipAddress = ipAddress;
        return this;
    }

    /**
     * Keys must be non-blank, while values only need to be non-null; an empty value is kept in the
     * map and still appears in pj.
     */
    public RequestBuilder withKeyValuePair(String key, String value) {
        ValidatorUtils.notBlank("Key", key);
        ValidatorUtils.notNull("Value", value);
        keyValuePairs.put(key, value);
        return this;
    }

    public RequestBuilder withMake(String make) {
        ValidatorUtils.notNull("Make", make);
        this.make = make;
        return this;
    }

    public RequestBuilder withModel(String model) {
        ValidatorUtils.notNull("Model", model);
        this.model = model;
        return this;
    }

    public RequestBuilder withOS(String os) {
        ValidatorUtils.notNull("OS", os);
        this.os = os;
        return this;
    }

    public RequestBuilder withPublisherId(String publisherId) {
        ValidatorUtils.notBlank("Publisher ID", publisherId);
        this.publisherId = publisherId;
        return this;
    }

    public RequestBuilder withReturnType(ReturnType returnType) {
        ValidatorUtils.notNull("Return Type", returnType);
        this.returnType = returnType;
        return this;
    }

    /**
     * Slots are appended, never replaced, so adding the same slot twice sends it twice.
     */
    public RequestBuilder withSlot(Slot slot) {
        ValidatorUtils.notNull("Slot", slot);
        slots.add(slot);
        return this;
    }

    public RequestBuilder withUserAgent(String agent) {
        ValidatorUtils.notNull("User Agent", agent);
        this.userAgent = agent;
        return this;
    }

    /**
     * Blank or null values are skipped so optional fields drop out of the query. Example: key
     * "uagent" with value "a b" appends "uagent=a+b&", because URLEncoder turns spaces into "+".
     */
    void addParameter(StringBuffer url, String key, String value) throws UnsupportedEncodingException {
        ValidatorUtils.notNull("URL", url);
        ValidatorUtils.notBlank("Key", key);

        if (StringUtils.isBlank(value)) {
            return;
        }

        // Every pair ends with "&", so the finished URL always ends in a trailing "&".
        url.append(new StringBuffer()
                .append(key).append('=')
                .append(URLEncoder.encode(value, StandardCharsets.UTF_8.name())).append('&').toString());
    }

    public enum ReturnType {vast2, vast3}

    public enum AdBreakPosition {preroll, midroll, postroll}
}
