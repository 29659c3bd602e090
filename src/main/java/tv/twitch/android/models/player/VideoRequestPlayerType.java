/*
 * Lists the player request types, each holding a tracking string that toString returns and an
 * autoplay flag; valueFromString maps a tracking string back to its constant.
 */
package tv.twitch.android.models.player;

import tv.twitch.android.util.StringUtils;

public enum VideoRequestPlayerType {
    NORMAL("mobile_player", false),
    PIP("android_pip", false),
    PBYP("picture-by-picture", false),
    BACKGROUND_AUDIO("background_audio", false),
    CLIPS_DEEP_LINK("clips_deeplink", true),
    CLIP("clips", true),
    AUTOPLAY("autoplay", true),
    PREVIEW_THEATRE_MODE("preview_theatre_mode", true),
    PRIME_VIDEO_PLAYER("prime_video_on_twitch_mobile", false),
    PRIME_VIDEO_PLAYER_MINIMIZED("prime_video_on_twitch_mobile_minimized", false),
    CREATOR_MODE_PREVIEW("creator_mode_preview", true),
    MOBILE_DISCOVERY_FEED("mobile_feed", true),
    CREATOR_STORIES("creator_stories", true);

    private String mTrackingString;
    /**
     * Boxed, but every constant passes a literal true or false, so it is never null.
     */
    private Boolean mAutoplayTrackingBool;

    VideoRequestPlayerType(String trackingString, Boolean autoplayTrackingBool) {
        this.mTrackingString = trackingString;
        this.mAutoplayTrackingBool = autoplayTrackingBool;
    }

    /**
     * Compares against toString, so it expects a tracking string such as "mobile_player" rather
     * than a constant name such as "NORMAL"; returns null when no constant matches.
     */
    public static VideoRequestPlayerType valueFromString(String value) {
        for (VideoRequestPlayerType videoRequestPlayerType : VideoRequestPlayerType.values()) {
            if (StringUtils.equals(videoRequestPlayerType.toString(), value)) {
                return videoRequestPlayerType;
            }
        }
        return null;
    }

    public Boolean getAutoplayTrackingBool() {
        return mAutoplayTrackingBool;
    }

    @Override
    public String toString() {
        return mTrackingString;
    }
}
