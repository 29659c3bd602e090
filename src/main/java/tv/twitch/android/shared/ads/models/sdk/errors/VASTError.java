/*
 * Error codes from the VAST ad response standard, grouped by hundreds: XML, trafficking, wrapper,
 * linear, non-linear, companion and general/VPAID. This is the common target of toVASTError across
 * the error enums: these constants return themselves, and the other enums return UNDEFINED_ERROR.
 * Static lookups map a raw code to a constant, with UNDEFINED_ERROR as the fallback. isFatal marks
 * four entries as recoverable and all the rest as fatal.
 */
package tv.twitch.android.shared.ads.models.sdk.errors;

public enum VASTError implements AmazonVideoAdsError {
    XML_PARSING_ERROR(100, "XML parsing error."),
    SCHEMA_VALIDATION_ERROR(101, "VAST schema validation error."),
    UNSUPPORTED_VAST_VERSION(102, "VAST version of response not supported."),
    UNEXPECTED_AD_TYPE(200, "Trafficking error. Video player received an Ad type that it was not expecting and/or cannot display."),
    UNEXPECTED_AD_LINEARITY(201, "Video player expecting different linearity."),
    UNEXPECTED_AD_DURATION(202, "Video player expecting different duration."),
    UNEXPECTED_AD_SIZE(203, "Video player expecting different size."),
    WRAPPER_ERROR(300, "General Wrapper error."),
    WRAPPER_URI_TIMEOUT(301, "Timeout of VAST URI"),
    WRAPPER_LIMIT_REACHED(302, "Wrapper limit reached, as defined by the video player. Too many Wrapper responses have been received with no InLine response."),
    WRAPPER_MISSING_RESPONSE(303, "No Ads VAST response after one or more Wrappers."),
    LINEAR_AD_UNPLAYABLE(400, "General Linear error. Video player is unable to display the Linear Ad."),
    MEDIA_FILE_NOT_FOUND_IN_URI(401, "File not found. Unable to find Linear/MediaFile from URI."),
    MEDIA_FILE_LOAD_TIMEOUT(402, "Timeout of MediaFile URI."),
    MEDIA_FILE_NOT_FOUND(403, "Couldn't find MediaFile that is supported by this video player, based on the attributes of the MediaFile element."),
    MEDIA_FILE_UNPLAYABLE(405, "Problem displaying MediaFile. Video player found a MediaFile with supported type but couldn't display it. MediaFile may include: unsupported codecs, different MIME type than MediaFile@type, unsupported delivery method, etc."),
    NON_LINEAR_AD_ERROR(500, "General NonLinearAds error."),
    NON_LINEAR_AD_DIMENSIONS_MISMATCH(501, "Unable to display NonLinear Ad because creative dimensions do not align with creative display area (i.e. creative dimension too large)."),
    NON_LINEAR_AD_UNFETCHABLE(502, "Unable to fetch NonLinearAds/NonLinear resource."),
    NON_LINEAR_AD_NOT_FOUND(503, "Couldn't find NonLinear resource with supported type."),
    COMPANION_AD_ERROR(600, "General CompanionAds error."),
    COMPANION_AD_DIMENSIONS_MISMATCH(601, "Unable to display Companion because creative dimensions do not fit within Companion display area (i.e., no available space)."),
    COMPANION_AD_UNPLAYABLE(602, "Unable to display Required Companion."),
    COMPANION_AD_UNFETCHABLE(603, "Unable to fetch CompanionAds/Companion resource."),
    COMPANION_AD_NOT_FOUND(604, "Couldn't find Companion resource with supported type."),
    INVALID_TRANSPARENCY_INFO(605, "Couldn't find Companion resource with supported type."),
    UNDEFINED_ERROR(900, "Undefined Error."),
    VPAID_ERROR(901, "General VPAID error.");
    
    private final int errorCode;
    private final String errorDetails;

    /**
     * Codes are not all contiguous; for example 404 is absent between MEDIA_FILE_NOT_FOUND (403)
     * and MEDIA_FILE_UNPLAYABLE (405).
     */
    private VASTError(int errorCode, String errorDetails) {
        this.errorCode = errorCode;
        this.errorDetails = errorDetails;
    }

    /**
     * Linear scan in declaration order. Codes that are not listed give UNDEFINED_ERROR. For
     * example, getError(403) gives MEDIA_FILE_NOT_FOUND, but getError(404) gives UNDEFINED_ERROR
     * with code 900, because nothing declares 404.
     */
    public static VASTError getError(int i) {
        for (VASTError error : values()) {
            if (error.getErrorCode() == i) {
                return error;
            }
        }
        return undefinedError();
    }

    /**
     * Never returns null: an unmatched code yields "Undefined Error." from the fallback.
     */
    public static String getErrorDetails(int i) {
        return getError(i).getErrorDetails();
    }

    /**
     * Turns a raw code into the constant name, e.g. getErrorName(302) is "WRAPPER_LIMIT_REACHED"
     * and getErrorName(999) is "UNDEFINED_ERROR".
     */
    public static String getErrorName(int i) {
        return getError(i).getErrorName();
    }

    /**
     * Also the value that AppError, HttpError and PlaybackError return from toVASTError, so every
     * non-VAST error lands here.
     */
    public static VASTError undefinedError() {
        return UNDEFINED_ERROR;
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
        return AmazonVideoAdsError.ErrorType.VAST_ERROR;
    }

    /**
     * Only these four are non-fatal; every other entry, UNDEFINED_ERROR included, is fatal.
     * Because the other enums map to UNDEFINED_ERROR, converting one of their non-fatal errors
     * gives a fatal one.
     */
    @Override // tv.twitch.android.shared.ads.models.sdk.errors.AmazonVideoAdsError
    public boolean isFatal() {
        switch (this) {
            case UNEXPECTED_AD_DURATION:
            case UNEXPECTED_AD_SIZE:
            case WRAPPER_MISSING_RESPONSE:
            case INVALID_TRANSPARENCY_INFO:
                return false;
            default:
                return true;
        }
    }

    /**
     * Identity conversion, so calling it on a VASTError keeps its specific code and does not
     * collapse it to UNDEFINED_ERROR.
     */
    @Override // tv.twitch.android.shared.ads.models.sdk.errors.AmazonVideoAdsError
    public VASTError toVASTError() {
        return this;
    }

    /**
     * Same layout as HttpError's: XML_PARSING_ERROR prints as its type, then
     * ":XML_PARSING_ERROR(100) - XML parsing error."
     */
    @Override // tv.twitch.android.shared.ads.models.sdk.errors.AmazonVideoAdsError, java.lang.Enum
    public String toString() {
        return getErrorType() + ":" + getErrorName() + "(" + getErrorCode() + ") - " + getErrorDetails();
    }
}
