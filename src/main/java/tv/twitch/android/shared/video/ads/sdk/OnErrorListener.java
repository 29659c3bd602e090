package tv.twitch.android.shared.video.ads.sdk;

import tv.twitch.android.shared.ads.models.sdk.errors.AmazonVideoAdsError;

/**
 * Callback taking an ads error and a text detail message.
 */
public interface OnErrorListener {
    void onError(AmazonVideoAdsError error, String details);
}
