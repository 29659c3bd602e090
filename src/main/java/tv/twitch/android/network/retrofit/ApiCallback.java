/*
 * Adapts Retrofit's two-outcome callback into success and failure hooks that subclasses implement.
 * Transport failures become ErrorResponses typed by their cause. Non-2xx responses are wrapped
 * with their HTTP code and body, logged, and sent to the same failure hook.
 */
package tv.twitch.android.network.retrofit;

import com.google.gson.JsonParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.twitch.android.network.KrakenApi;
import tv.twitch.android.util.Logger;

/**
 * Maps retrofit callbacks onto {@link #onRequestSucceeded} and {@link #onRequestFailed}.
 */
public abstract class ApiCallback<T> implements Callback<T> {
    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        // Gson parse failures are reported as JSONParseError; every other throwable, I/O errors
        // included, becomes UnknownError.
        if (throwable instanceof JsonParseException) {
            onRequestFailed(ErrorResponse.create(KrakenApi.ErrorType.JSONParseError));
        } else {
            onRequestFailed(ErrorResponse.create(KrakenApi.ErrorType.UnknownError));
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onRequestSucceeded(response.body());
        } else {
            ErrorResponse errorResponse = ErrorResponse.create(response);
            Logger.e(errorResponse.toString());
            onRequestFailed(errorResponse);
        }
    }

    public abstract void onRequestSucceeded(T t);

    public abstract void onRequestFailed(ErrorResponse errorResponse);
}
