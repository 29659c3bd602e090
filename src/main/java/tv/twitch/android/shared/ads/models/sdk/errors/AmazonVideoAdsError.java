package tv.twitch.android.shared.ads.models.sdk.errors;

/**
 * An error raised while fetching, parsing or playing a client-side ad: a code and name within its
 * type, whether it stops the ad, and the VAST error it is reported upstream as.
 */
public interface AmazonVideoAdsError {
    int getErrorCode();

    String getErrorDetails();

    String getErrorName();

    ErrorType getErrorType();

    boolean isFatal();

    VASTError toVASTError();

    /**
     * Where the error comes from; each error enum belongs to one type.
     */
    enum ErrorType {
        APP_ERROR,
        HTTP_ERROR,
        PLAYBACK_ERROR,
        VAST_ERROR
    }
}
