/*
 * Errors raised while the ad player runs, such as timeouts, I/O, illegal player states and empty
 * pods. Each constant pairs a numeric code with a message. Static lookups map a raw code to a
 * constant, with ERROR_UNKNOWN as the fallback. All but one entry count as fatal, every entry
 * converts to VASTError.UNDEFINED_ERROR, and toString leaves out the numeric code.
 */
package tv.twitch.android.shared.ads.models.sdk.errors;

public enum PlaybackError implements AmazonVideoAdsError {
    ERROR_UNKNOWN(536870912, "An unknown error occurred while playing the Ad."),
    ERROR_INTERRUPTED(536870913, "The operation was interrupted."),
    ERROR_IO(536870914, "An I/O problem occurred."),
    ERROR_INVALID_INPUT(536870915, "Received an invalid input."),
    ERROR_AD_REQUEST_TIMEOUT(536870916, "Ad Request Timed out."),
    ERROR_VIDEO_STARTING_TIMEOUT(536870917, "Video took too long to start playing."),
    ERROR_VIDEO_BUFFERING_TIMEOUT(536870918, "Video buffered for too long."),
    ERROR_AD_BREAK_TIMEOUT(536870919, "Ad break took too long. Ad break time = Sum of all ad durations + ad break buffer time."),
    ERROR_MEDIA_PLAYER_ILLEGAL_STATE(536870920, "Media Player threw an Illegal State Exception."),
    ERROR_ILLEGAL_STATE(536870921, "Illegal Player Controller state."),
    /**
     * Deprecated entries stay in the table, so getError still resolves their codes; dropping them
     * would send those codes to ERROR_UNKNOWN.
     */
    @Deprecated
    ERROR_INVALID_CLICK_THROUGH(536870922, "Unable to open Click-Through URL."),
    @Deprecated
    ERROR_CLICK_HANDLER_EXCEPTION(536870923, "Click handler threw exception."),
    ERROR_STATE_TRANSITION(536870925, "Player State error"),
    ERROR_EMPTY_AD_POD(536870926, "Attempted to play an ad pod with 0 ads");
    
    private final int errorCode;
    private final String errorDetails;

    private PlaybackError(int errorCode, String errorDetails) {
        this.errorCode = errorCode;
        this.errorDetails = errorDetails;
    }

    /**
     * First match in declaration order. A code not in the table returns ERROR_UNKNOWN, the same
     * constant that getError(536870912) returns, so callers cannot tell an unknown code from an
     * explicit unknown error.
     */
    public static PlaybackError getError(int i) {
        for (PlaybackError playbackError : values()) {
            if (playbackError.getErrorCode() == i) {
                return playbackError;
            }
        }
        return undefinedError();
    }

    public static String getErrorDetails(int i) {
        return getError(i).getErrorDetails();
    }

    public static String getErrorName(int i) {
        return getError(i).getErrorName();
    }

    /**
     * The fallback is ERROR_UNKNOWN, a real entry with its own code. It is not a separate
     * sentinel.
     */
    public static PlaybackError undefinedError() {
        return ERROR_UNKNOWN;
    }

    @Override // tv.twitch.android.shared.ads.models.sdk.errors.AmazonVideoAdsError
    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorDetails() {
        return this.errorDetails;
    }

    public String getErrorName() {
        return name();
    }

    @Override // tv.twitch.android.shared.ads.models.sdk.errors.AmazonVideoAdsError
    public AmazonVideoAdsError.ErrorType getErrorType() {
        return AmazonVideoAdsError.ErrorType.PLAYBACK_ERROR;
    }

    /**
     * Only ERROR_STATE_TRANSITION is non-fatal. ERROR_UNKNOWN is fatal, so any unrecognized code
     * resolved through getError is treated as fatal too.
     */
    @Override // tv.twitch.android.shared.ads.models.sdk.errors.AmazonVideoAdsError
    public boolean isFatal() {
        return this != ERROR_STATE_TRANSITION;
    }

    @Override // tv.twitch.android.shared.ads.models.sdk.errors.AmazonVideoAdsError
    public VASTError toVASTError() {
        return VASTError.undefinedError();
    }

    /**
     * Unlike HttpError and VASTError, this form has no code. ERROR_IO prints as its type, then
     * ":ERROR_IO - An I/O problem occurred."
     */
    @Override // tv.twitch.android.shared.ads.models.sdk.errors.AmazonVideoAdsError, java.lang.Enum
    public String toString() {
        return getErrorType() + ":" + getErrorName() + " - " + getErrorDetails();
    }
}
