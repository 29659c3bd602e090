/*
 * Pairs each broadcast kind with the lowercase string that getBroadcastPlatformAsString returns;
 * toString is not overridden and still gives the constant name.
 */
package tv.twitch.android.models.streams;

public enum BroadcasterPlatform {
    LIVE("live"),
    LIVE_VIDEO("live_video"),
    PREMIERE("premiere"),
    RERUN("rerun");

    private String mPlatformType;

    BroadcasterPlatform(String platformType) {
        this.mPlatformType = platformType;
    }

    public String getBroadcastPlatformAsString() {
        return mPlatformType;
    }

}
