/*
 * Wraps one parsed master playlist with its base URL, access token and raw text, and derives the
 * quality choices a player can offer. Alternates are built lazily from the manifest's media list
 * on first need: the audio_only group is split off and the rest are sorted. Quality options, the
 * bitrate mapping, group ids and playlist URLs all read that cached list. The pseudo quality
 * "auto" is handled before any lookup and maps to the master URL. The model counts as expired five
 * minutes after construction, or at once after invalidate.
 */
package tv.twitch.android.models.manifest;

import android.net.Uri;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tv.twitch.android.models.AccessTokenResponse;
import tv.twitch.android.util.StringUtils;

public class ManifestModel {

    /**
     * "auto" never comes from the manifest. It is prepended to the quality options and given
     * bitrate -1 in the mapping.
     */
    public static final String QUALITY_AUTO = "auto";
    public static final String SOURCE_MEDIA_ID = "chunked";
    /**
     * Once cleared by invalidate it is never set again, so isExpired stays true from then on.
     */
    private boolean isValid = true;
    private final extm3u mManifest;
    private final String mBaseManifestURL;
    /**
     * Filled only as a side effect of getStreamAlternates. It stays null until that runs, and also
     * when no media has group id audio_only.
     */
    private StreamAlternateModel mAudioOnly;
    /**
     * Lazy cache, null until the first getStreamAlternates call and reused after that.
     */
    private ArrayList<StreamAlternateModel> mStreamAlternates;
    /**
     * Measured on the elapsedRealtime clock, which counts from boot and is not moved by wall-clock
     * changes.
     */
    private final long mExpirationTimeInMilliseconds;
    private final AccessTokenResponse mAccessTokenResponse;
    private final String mRawManifestString;

    private ArrayList<String> mQualityOptions;

    public ManifestModel(String baseManifestURL, extm3u manifest, AccessTokenResponse accessTokenResponse, String rawManifestString) {
        this.mManifest = manifest;
        this.mBaseManifestURL = baseManifestURL;
        mAudioOnly = null;

        // Computed in the constructor, so the five-minute window starts when the model is built.
        // For example, elapsedRealtime 1,000,000 gives an expiry of 1,300,000.
        mExpirationTimeInMilliseconds = calculateExpirationTime();
        mAccessTokenResponse = accessTokenResponse;
        mRawManifestString = rawManifestString;
    }

    /**
     * A manifest expires 5 minutes after this model was created.
     */
    private long calculateExpirationTime() {
        long currentTimeInMilliseconds = SystemClock.elapsedRealtime();
        long fiveminuteInMilliseconds = TimeUnit.MINUTES.toMillis(5);
        return currentTimeInMilliseconds + fiveminuteInMilliseconds;
    }

    /**
     * Get the expiration time in milliseconds.
     */
    private long getExpirationTimeInMillis() {
        return mExpirationTimeInMilliseconds;
    }

    /**
     * Does an exact, case-sensitive linear search over the sorted alternates. The audio-only entry
     * is not in that list, so it never matches here, and an unknown name gives null.
     */
    private StreamAlternateModel getStreamAlternate(String name) {
        List<StreamAlternateModel> alternates = getStreamAlternates();
        for (StreamAlternateModel alternate : alternates) {
            String displayName = alternate.getDisplayName();
            if (displayName.equals(name)) {
                return alternate;
            }
        }
        return null;
    }

    private List<StreamAlternateModel> getStreamAlternates() {
        if (mStreamAlternates == null) {
            // Keying by display name drops duplicates: a later media with the same name replaces
            // an earlier one. The map also loses manifest order, which is why the list is sorted
            // afterwards.
            HashMap<String, StreamAlternateModel> map = new HashMap<>();
            ArrayList<Media> media = mManifest.Medias;
            for (Media m : media) {
                StreamAlternateModel alternate = new StreamAlternateModel(m);
                // Compared ignoring case. If several media carry this group, the last one seen
                // becomes mAudioOnly.
                if (alternate.getGroupId().equalsIgnoreCase("audio_only")) {
                    mAudioOnly = alternate;
                } else {
                    map.put(alternate.getDisplayName(), alternate);
                }
            }

            mStreamAlternates = new ArrayList<>(map.values());
            // Any "source" entry sorts first, and the rest sort by bandwidth, highest first. For
            // example, 720p at 3,000,000 and 480p at 1,500,000 with source give [source, 720p,
            // 480p]. Bandwidth is a boxed Integer, so ties are tested with equals; == would
            // compare references for values outside the small-integer cache.
            Collections.sort(mStreamAlternates, (model1, model2) -> {
                if (model1.getDisplayName().equalsIgnoreCase("source")) {
                    return -1;
                } else if (model2.getDisplayName().equalsIgnoreCase("source")) {
                    return 1;
                }

                return model1.getBandwidth() < model2.getBandwidth() ? 1 : (model1.getBandwidth().equals(model2.getBandwidth()) ? 0 : -1);
            });
        }
        return mStreamAlternates;
    }

    public AccessTokenResponse getAccessTokenResponse() {
        return mAccessTokenResponse;
    }

    public String getAudioOnlyName() {
        // Called only to make sure mAudioOnly has been filled before it is read.
        getStreamAlternates();
        if (mAudioOnly != null) {
            return mAudioOnly.getDisplayName();
        }
        return null;
    }

    public String getCluster() {
        return mManifest.Cluster;
    }

    public String getGroupId(String name) {
        if (StringUtils.equals(name, QUALITY_AUTO)) {
            return "auto";
        } else if (StringUtils.equals(name, getAudioOnlyName()) && mAudioOnly != null) {
            return mAudioOnly.getGroupId();
        } else {
            StreamAlternateModel alternate = getStreamAlternate(name);
            return alternate != null ? alternate.getGroupId() : null;
        }
    }

    public String getManifestCluster() {
        return mManifest.ManifestCluster;
    }
    public String getManifestNode() {
        return mManifest.ManifestNode;
    }

    /**
     * This overload always adds playlist_include_framerate=true.
     */
    public String getManifestUrlWithParams(boolean allow_source, boolean allow_audio_only) {
        return getManifestUrlWithParams(allow_source, allow_audio_only, true);
    }

    public String getNode() {
        return mManifest.Node;
    }
    public String getOrigin() {
        return mManifest.Origin;
    }

    /**
     * A name that matches no alternate falls back to the master URL rather than null. The
     * audio-only name gives its first stream info's URI, or null.
     */
    public String getPlaylistUrl(String name) {
        if (StringUtils.equals(name, QUALITY_AUTO)) {
            return getManifestUrlWithParams(false, false);
        } else if (StringUtils.equals(name, getAudioOnlyName())) {
            return mAudioOnly != null ? mAudioOnly.getPlaylistURL() : null;
        } else {
            StreamAlternateModel alternate = getStreamAlternate(name);
            return alternate != null ? alternate.getPlaylistURL() : getManifestUrlWithParams(false, false);
        }
    }

    /**
     * Built fresh on each call from the sorted alternates plus "auto" mapped to -1. The audio-only
     * entry is left out.
     */
    public HashMap<String, Integer> getQualityBitrateMapping() {
        HashMap<String, Integer> map = new HashMap<>();
        List<StreamAlternateModel> alternates = getStreamAlternates();
        for (StreamAlternateModel alternate : alternates) {
            map.put(alternate.getDisplayName(), alternate.getBandwidth());
        }
        map.put(QUALITY_AUTO, -1);
        return map;
    }

    /**
     * Gives "auto" first, then the display names in sorted order, e.g. [auto, source, 720p, 480p].
     * The cached list itself is returned, so any change a caller makes shows up in later calls.
     */
    public List<String> getQualityOptions() {
        if (mQualityOptions == null) {
            mQualityOptions = new ArrayList<>();
            mQualityOptions.add(QUALITY_AUTO);
            List<StreamAlternateModel> alternates = getStreamAlternates();
            for (StreamAlternateModel alternate : alternates) {
                mQualityOptions.add(alternate.getDisplayName());
            }
        }
        return mQualityOptions;
    }

    public String getRawManifestString() {
        return mRawManifestString;
    }

    public String getRegion() {
        return mManifest.Region;
    }

    public String getServingId() {
        return mManifest.ServingId;
    }
    public String getTranscodeStack() {
        return mManifest.TranscodeStack;
    }
    public String getVideoSessionId() {
        return mManifest.VideoSessionId;
    }
    /**
     * True only when Suppress equals "true" ignoring case. A null or any other value gives false.
     */
    public boolean hasSurestreamAds() {
        String suppressAds = mManifest.Suppress;
        if (suppressAds != null) {
            return "true".equals(suppressAds.toLowerCase());
        }
        return false;
    }

    public void invalidate() {
        isValid = false;
    }

    /**
     * Expiry counts as soon as the clock reaches the stored time: with an expiry of 1,300,000, a
     * reading of 1,300,000 is already expired.
     */
    public boolean isExpired() {
        long expirationTime = getExpirationTimeInMillis();
        return !isValid || expirationTime <= SystemClock.elapsedRealtime();
    }

    public boolean isLowLatency() {
        return mManifest.LowLatency;
    }

    /**
     * Each enabled flag appends its parameter with value "true" through Uri.Builder, in the fixed
     * order allow_source, allow_audio_only, playlist_include_framerate. For example, (true, false,
     * true) adds allow_source=true and then playlist_include_framerate=true.
     */
    public String getManifestUrlWithParams(boolean allow_source, boolean allow_audio_only, boolean playlist_include_framerate) {
        Uri.Builder uriBuilder = Uri.parse(mBaseManifestURL).buildUpon();
        if (allow_source) {
            uriBuilder.appendQueryParameter("allow_source", "true");
        }
        if (allow_audio_only) {
            uriBuilder.appendQueryParameter("allow_audio_only", "true");
        }
        if (playlist_include_framerate) {
            uriBuilder.appendQueryParameter("playlist_include_framerate", "true");
        }
        return uriBuilder.toString();
    }
}
