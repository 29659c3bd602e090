/*
 * Wraps a failed API call: either a transport error that carries only a Kraken error type, or an
 * HTTP response whose error body is read once at construction. Callers can read the code or parse
 * the raw body into any class with getError. They can also use the ServiceErrorResponse, which is
 * parsed lazily, cached, and falls back to default field values when the body is absent,
 * unreadable or not a matching JSON object.
 */
package tv.twitch.android.network.retrofit;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

import tv.twitch.android.network.KrakenApi;
import tv.twitch.android.network.OkHttpManager;
import tv.twitch.android.util.Logger;

public class ErrorResponse {

    private final ResponseBody mErrorBody;
    private Gson mGson;
    private KrakenApi.ErrorType mKrakenErrorType;
    private int mResponseCode;
    private ServiceErrorResponse mServiceErrorResponse;
    @Nullable
    String mRawErrorBody;

    private ErrorResponse(KrakenApi.ErrorType krakenErrorType, @Nullable Response response, Gson gson) {
        this.mKrakenErrorType = krakenErrorType;
        // Transport failures have no response, so their code is 0, which callers can tell apart
        // from any real HTTP status.
        this.mResponseCode = response != null ? response.code() : 0;

        mErrorBody = (response != null) ? response.errorBody() : null;
        mGson = gson;
        // read the error body eagerly, since its stream can only be consumed once
        if (mErrorBody != null) {
            try {
                mRawErrorBody = mErrorBody.string();
            } catch (IOException e) {
                Logger.d("Could not parse error body");
            }
        }
    }

    public static ErrorResponse create(KrakenApi.ErrorType krakenErrorType) {
        return new ErrorResponse(krakenErrorType, null, OkHttpManager.getGsonInstance());
    }

    public static ErrorResponse create(Response response) {
        return new ErrorResponse(KrakenApi.ErrorType.HttpError, response, OkHttpManager.getGsonInstance());
    }

    public static void logErrorResponse(String logTag, ErrorResponse errorResponse) {
        Logger.e("Network error for " + logTag + ": " + errorResponse.getServiceErrorResponse().toString());
    }

    /**
     * Returns null when the body is malformed JSON. A body that could not be read leaves
     * mRawErrorBody null, and Gson returns null for null input.
     */
    public <T> T getError(Class<T> cls) {
        try {
            return mGson.fromJson(mRawErrorBody, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    @Nullable
    public String getErrorMessage() {
        // Checks the body rather than the raw text, so a response whose body failed to read still
        // returns the default message, an empty string, not null.
        if (mErrorBody == null) {
            return null;
        }

        return getServiceErrorResponse().message;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public ServiceErrorResponse getServiceErrorResponse() {
        // Parsed at most once; after the first call the same instance is returned, including a
        // default one, so later callers see the identical object.
        if (mServiceErrorResponse == null) {
            //if no response body, just return
            if (mErrorBody == null) {
                mServiceErrorResponse = new ServiceErrorResponse();
                return mServiceErrorResponse;
            }
            //try to convert response body to error response
            try {
                mServiceErrorResponse = mGson.fromJson(mRawErrorBody, ServiceErrorResponse.class);
                if (mServiceErrorResponse == null) {
                    mServiceErrorResponse = new ServiceErrorResponse();
                }
            } catch (JsonSyntaxException e) {
                //If the error body is not in JSON, we won't be able to parse it as a ServiceErrorResponse
                mServiceErrorResponse = new ServiceErrorResponse();
            }
        }
        return mServiceErrorResponse;
    }

    @Override
    public String toString() {
        return "HTTP code = " + getResponseCode() + "; service error = " + getServiceErrorResponse();
    }

    @Keep
    public static class ServiceErrorResponse {
        public int errorCode = -1;
        public String error = "";
        public int status = -1;
        public String message = "";
        public String captchaProof = null;
        public String smsProof = null;
        public List<String> mfaMethods = null;
        public String obscuredEmail = null;
        public String usernameResetToken = null;

        public boolean hasSms2faMethod() {
            return mfaMethods != null && mfaMethods.contains("sms");
        }

        @Override
        public String toString() {
            // With all defaults this prints "-1, -1, , ".
            return errorCode + ", " + status + ", " + error + ", " + message;
        }
    }
}
