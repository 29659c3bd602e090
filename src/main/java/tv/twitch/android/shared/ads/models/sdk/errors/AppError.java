/*
 * Error codes for failures raised by the hosting app's own code during ad playback, such as pause,
 * resume, click and listener callbacks. Each constant pairs a numeric code with a readable
 * message. Through the AmazonVideoAdsError interface every one reports the APP_ERROR type, never
 * counts as fatal, and maps to VASTError.UNDEFINED_ERROR. Unlike the sibling error enums, it has
 * no static lookup by code and no toString override.
 */
package tv.twitch.android.shared.ads.models.sdk.errors;

public enum AppError implements AmazonVideoAdsError {
    ERROR_UNKNOWN(805306368, "An unknown error occurred while playing the Ad."),
    ERROR_INVALID_CLICK_THROUGH(805306369, "Unable to open Click-Through URL."),
    ERROR_APP_PAUSE(805306370, "App threw an error when pausing."),
    ERROR_APP_RESUME(805306371, "App threw an error when resuming."),
    ERROR_CLICK_HANDLER(805306372, "Click handler threw exception."),
    APP_ON_TRACKING_EVENT_LISTENER(805306374, "Error from the App onTrackingEvent listener."),
    APP_ON_ERROR_LISTENER(805306375, "Error From the App onError listener."),
    ERROR_ILLEGAL_STATE_RESUME(805306376, "Illegal Player Controller State. Can't Resume Ad."),
    ERROR_ILLEGAL_STATE_REPORT_CLICK(805306377, "Can't Report Click Tracking, Ad is not Playing."),
    ERROR_ILLEGAL_STATE_OPEN_REPORT_CLICK(805306378, "Can't Open and Report Click, Ad is not Playing.");
    
    private final int errorCode;
    private final String errorDetails;

    private AppError(int errorCode, String errorDetails) {
        this.errorCode = errorCode;
        this.errorDetails = errorDetails;
    }

    @Override // tv.twitch.android.shared.ads.models.sdk.errors.AmazonVideoAdsError
    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorDetails() {
        return this.errorDetails;
    }

    /**
     * Returns the constant's declared name, e.g. "ERROR_APP_PAUSE". Without a toString override,
     * printing an AppError also gives just that name.
     */
    public String getErrorName() {
        return name();
    }

    @Override // tv.twitch.android.shared.ads.models.sdk.errors.AmazonVideoAdsError
    public AmazonVideoAdsError.ErrorType getErrorType() {
        return AmazonVideoAdsError.ErrorType.APP_ERROR;
    }

    /**
     * Every app error is non-fatal. Converting one with toVASTError, though, yields
     * UNDEFINED_ERROR, and that value reports itself as fatal.
     */
    @Override // tv.twitch.android.shared.ads.models.sdk.errors.AmazonVideoAdsError
    public boolean isFatal() {
        return false;
    }

    @Override // tv.twitch.android.shared.ads.models.sdk.errors.AmazonVideoAdsError
    public VASTError toVASTError() {
        return VASTError.undefinedError();
    }
}
