/*
 * Answers session and playback queries and forwards commands by resolving the Cast context on each
 * call, then the current session, then its remote media client. When any link is missing it
 * returns a neutral value (false, 0, null or PLAYER_STATE_UNKNOWN) or does nothing. No Cast state
 * is held in fields, so each call reflects the session as it is at that moment. Listener
 * registration goes through the same lookup. The custom-data readers parse the JSON sent with the
 * loaded media to recover its channel, vod id or clip id, and openPlayableItem uses them to reopen
 * the app on that item.
 */
package tv.twitch.android.shared.chromecast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import javax.inject.Inject;
import javax.inject.Singleton;
import org.json.JSONObject;

/**
 * Access to the Cast framework: the current Cast session, the media playing on the receiver and
 * listeners for session and cast state changes. Without Google Play services there is no Cast
 * context; the helper then reports no session and ignores commands.
 * Positions and durations are in milliseconds.
 */
@Singleton
public class ChromecastHelper implements IChromecastHelper {
    /**
     * These keys are read from the media custom data, and openPlayableItem reuses the same strings
     * as keys in its extras bundle.
     */
    private static final String VOD_ID_KEY = "vod_id";
    private static final String CLIP_ID_KEY = "clip_id";

    private final Context context;

    @Inject
    public ChromecastHelper(Context context) {
        // The application context is kept so this singleton holds no activity; the given context
        // is used only when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public int googlePlayServicesAvailability() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }

    /**
     * Cast controls are shown only when Play services are usable and the Cast context exists.
     */
    public boolean showChromecastUi() {
        return googlePlayServicesAvailability() == ConnectionResult.SUCCESS && getCastContext() != null;
    }

    private CastContext getCastContext() {
        // Checked before getSharedInstance, so devices without usable Play services get null
        // without calling into the Cast framework.
        if (googlePlayServicesAvailability() != ConnectionResult.SUCCESS) {
            return null;
        }
        try {
            return CastContext.getSharedInstance(context);
        } catch (RuntimeException e) {
            // The framework throws when its module can't load on this device.
            return null;
        }
    }

    private CastSession getCastSession() {
        CastContext castContext = getCastContext();
        return castContext == null ? null : castContext.getSessionManager().getCurrentCastSession();
    }

    private RemoteMediaClient getRemoteMediaClient() {
        CastSession session = getCastSession();
        // A session object can exist while not connected, so its client is handed out only once
        // the session reports a connection.
        return session == null || !session.isConnected() ? null : session.getRemoteMediaClient();
    }

    @Override
    public boolean isConnected() {
        CastSession session = getCastSession();
        return session != null && session.isConnected();
    }

    @Override
    public boolean isPlaying() {
        RemoteMediaClient client = getRemoteMediaClient();
        return client != null && client.isPlaying();
    }

    public boolean isPaused() {
        RemoteMediaClient client = getRemoteMediaClient();
        return client != null && client.isPaused();
    }

    /**
     * True once the receiver has media loaded.
     */
    public boolean isLoaded() {
        RemoteMediaClient client = getRemoteMediaClient();
        // Needs both a media session and media info, so a client that has a session but no media
        // info reads as not loaded.
        return client != null && client.hasMediaSession() && client.getMediaInfo() != null;
    }

    @Override
    public int getPlayerState() {
        RemoteMediaClient client = getRemoteMediaClient();
        return client == null ? MediaStatus.PLAYER_STATE_UNKNOWN : client.getPlayerState();
    }

    @Override
    public long getMediaDuration() {
        RemoteMediaClient client = getRemoteMediaClient();
        // Without a client both duration and position read 0 ms, so callers see 0 of 0 rather than
        // an error.
        return client == null ? 0L : client.getStreamDuration();
    }

    @Override
    public long getCurrentPosition() {
        RemoteMediaClient client = getRemoteMediaClient();
        // The position is approximate: the client advances it locally between status updates from
        // the receiver.
        return client == null ? 0L : client.getApproximateStreamPosition();
    }

    public String getDeviceName() {
        CastSession session = getCastSession();
        // Null when there is no session or no device; the status repository puts this value
        // straight into Connected.
        if (session == null || session.getCastDevice() == null) {
            return null;
        }
        return session.getCastDevice().getFriendlyName();
    }

    public void play() {
        RemoteMediaClient client = getRemoteMediaClient();
        if (client != null) {
            client.play();
        }
    }

    public void pause() {
        RemoteMediaClient client = getRemoteMediaClient();
        if (client != null) {
            client.pause();
        }
    }

    /**
     * Whether the receiver can play the source rendition of a video with the given height and
     * frame rate: cast receivers play up to 1080p at 60 fps.
     */
    public boolean getAllowSource(int height, double fps) {
        // Both limits are inclusive: 1080 at 60.0 passes, while 1440 at 30 or 1080 at 60.1 fails.
        return height <= 1080 && fps <= 60.0;
    }

    public void seek(long positionInMs) {
        RemoteMediaClient client = getRemoteMediaClient();
        if (client != null) {
            // The position is absolute, counted in ms from the start of the media.
            client.seek(new MediaSeekOptions.Builder().setPosition(positionInMs).build());
        }
    }

    public void addProgressListener(RemoteMediaClient.ProgressListener listener, long updateIntervalMs) {
        RemoteMediaClient client = getRemoteMediaClient();
        if (client != null) {
            // A listener added while no client exists is dropped, not queued, so it has to be
            // added again once a session connects.
            client.addProgressListener(listener, updateIntervalMs);
        }
    }

    public void removeProgressListener(RemoteMediaClient.ProgressListener listener) {
        RemoteMediaClient client = getRemoteMediaClient();
        if (client != null) {
            client.removeProgressListener(listener);
        }
    }

    @Override
    public void addCastStateListener(CastStateListener castStateListener) {
        CastContext castContext = getCastContext();
        if (castContext != null) {
            castContext.addCastStateListener(castStateListener);
        }
    }

    @Override
    public void removeCastStateListener(CastStateListener castStateListener) {
        CastContext castContext = getCastContext();
        if (castContext != null) {
            castContext.removeCastStateListener(castStateListener);
        }
    }

    public void addSessionManagerListener(SessionManagerListener<Session> listener) {
        CastContext castContext = getCastContext();
        if (castContext != null) {
            // Like the other registrations, this does nothing when there is no Cast context.
            castContext.getSessionManager().addSessionManagerListener(listener);
        }
    }

    public void removeSessionManagerListener(SessionManagerListener<Session> listener) {
        CastContext castContext = getCastContext();
        if (castContext != null) {
            castContext.getSessionManager().removeSessionManagerListener(listener);
        }
    }

    /**
     * The custom data sent with the media that plays on the receiver (see ChromecastCustomData),
     * or null.
     */
    public JSONObject getMediaInfoCustomData() {
        RemoteMediaClient client = getRemoteMediaClient();
        MediaInfo mediaInfo = client == null ? null : client.getMediaInfo();
        // Null when not connected, when nothing is loaded, or when the media was loaded without
        // custom data.
        return mediaInfo == null ? null : mediaInfo.getCustomData();
    }

    public String getCurrentChromecastVodId() {
        return getCustomDataValue(VOD_ID_KEY);
    }

    public String getCurrentChromecastClipId() {
        return getCustomDataValue(CLIP_ID_KEY);
    }

    /**
     * Opens the app on the item playing on the receiver: the launch activity gets the item's channel,
     * and its vod or clip id, as its "media_info" extras and plays it. Does nothing with no launch
     * activity.
     */
    public void openPlayableItem() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage returns null when the package has no launcher activity.
        if (intent == null) {
            return;
        }
        JSONObject customData = getMediaInfoCustomData();
        Bundle mediaInfo = new Bundle();
        if (customData != null) {
            // A missing "channel" leaves streamName null, and a missing "channel_id" makes
            // channelId 0.
            mediaInfo.putString("streamName", customData.optString("channel", null));
            mediaInfo.putInt("channelId", customData.optInt("channel_id", 0));
        }
        // Each id is copied only when present, so the bundle lacks the key instead of holding a
        // null value.
        if (getCurrentChromecastVodId() != null) {
            mediaInfo.putString(VOD_ID_KEY, getCurrentChromecastVodId());
        }
        if (getCurrentChromecastClipId() != null) {
            mediaInfo.putString(CLIP_ID_KEY, getCurrentChromecastClipId());
        }
        intent.putExtra("media_info", mediaInfo);
        // NEW_TASK is needed to start an activity from the application context kept here;
        // SINGLE_TOP reuses the launch activity when it is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    private String getCustomDataValue(String key) {
        JSONObject customData = getMediaInfoCustomData();
        // A missing key or missing custom data gives null; a present value is read as a string, so
        // a numeric id 123 becomes "123".
        if (customData == null || !customData.has(key)) {
            return null;
        }
        return customData.optString(key, null);
    }
}
