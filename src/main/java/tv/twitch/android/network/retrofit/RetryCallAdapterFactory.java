/*
 * Installs a Retrofit call adapter for methods returning Call, wrapping each call so that a failed
 * asynchronous request can be sent again. get reads RetryCount and AlsoRetryOn from the method and
 * leaves the actual adaptation to the next adapter in Retrofit's chain, handing it a RetryingCall.
 * RetryingCall passes every operation straight through except enqueue, which installs a
 * RetryingCallback. That callback asks one RequestErrorHandler, shared across its attempts,
 * whether an I/O failure or non-2xx response should be retried. It then either enqueues a clone of
 * the call or reports the outcome to the caller's callback.
 */
package tv.twitch.android.network.retrofit;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;

import okhttp3.Request;
import okio.Timeout;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import tv.twitch.android.network.GlobalNetworkErrorEvent;

/**
 * This retrying adapter will automatically retry requests for Network whose calls fail.
 * It should only be used for idempotent procedures as it will retry any Request in the case of a
 * network failure, regardless of the Request's method.
 *
 * To configure the retry count, use the @{@link RetryCount} annotation on the desired method.
 */
public class RetryCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Passed through to every RequestErrorHandler created for this factory's calls.
     */
    private final PublishSubject<GlobalNetworkErrorEvent> mErrorEventSubject;

    public RetryCallAdapterFactory(PublishSubject<GlobalNetworkErrorEvent> errorEventSubject) {
        mErrorEventSubject = errorEventSubject;
    }

    @Override
    public CallAdapter<?, ?> get(
            final Type returnType, final Annotation[] annotations, final Retrofit retrofit) {
        // If the method's return type isn't a Call, this factory can't handle it.
        if (getRawType(returnType) != Call.class) {
            return null;
        }

        // Read the retry count and additional retry codes from the method's annotations.
        int retryCount = 3;
        // Stays null unless the method carries AlsoRetryOn; a method with neither annotation gets
        // 3 retries and no extra codes.
        int[] alsoRetryOn = null;

        for (Annotation annotation : annotations) {
            if (annotation instanceof RetryCount) {
                RetryCount retryCountAnnotation = (RetryCount) annotation;
                retryCount = retryCountAnnotation.value();
            } else if (annotation instanceof AlsoRetryOn) {
                AlsoRetryOn alsoRetryOnAnnotation = (AlsoRetryOn) annotation;
                alsoRetryOn = alsoRetryOnAnnotation.value();
            }
        }

        // Asking Retrofit for the next adapter after this one lets that adapter shape the method's
        // final return type, while this factory only decorates the Call handed to it. If no
        // adapter is found, this factory declines too.
        final CallAdapter<?, ?> delegate =
                retrofit.nextCallAdapter(this, returnType, annotations);
        if (delegate == null) {
            return null;
        }

        // retryCount and alsoRetryOn are reassigned in the loop, so they are not effectively final
        // and must be copied before the anonymous class can capture them.
        final int maxRetries = retryCount;
        final int[] additionalRetryCodes = alsoRetryOn;
        return new CallAdapter<Object, Call<?>>() {
            @Override
            public Type responseType() {
                return delegate.responseType();
            }

            @Override
            public Call<Object> adapt(Call<Object> call) {
                // Every adapted call gets its own RetryingCall, and each enqueue gets fresh retry
                // handling built from the limits read when the method was adapted.
                Call decorated = new RetryingCall<>(call, maxRetries, additionalRetryCodes, mErrorEventSubject);
                return (Call<Object>) delegate.adapt(decorated);
            }
        };
    }

    /** Call that hands each enqueued request a retrying callback. */
    private static final class RetryingCall<T> implements Call<T> {

        private final Call<T> mDelegate;
        private final PublishSubject<GlobalNetworkErrorEvent> mErrorEventSubject;
        private final int mMaxRetries;
        private final int[] mAdditionalRetryCodes;

        RetryingCall(Call<T> delegate, int maxRetries, int[] additionalRetryCodes,
                     PublishSubject<GlobalNetworkErrorEvent> errorEventSubject) {
            mDelegate = delegate;
            mMaxRetries = maxRetries;
            mAdditionalRetryCodes = additionalRetryCodes;
            mErrorEventSubject = errorEventSubject;
        }

        @Override
        public void cancel() {
            mDelegate.cancel();
        }

        /**
         * When an error occurs, call enqueue on the delegate again and again as long as it hasn't been retried
         * enough times yet.
         *
         * {@link #execute()} is not retried.
         */
        @Override
        public void enqueue(Callback<T> callback) {
            mDelegate.enqueue(
                    new RetryingCallback<>(
                            mDelegate,
                            callback,
                            mMaxRetries,
                            mAdditionalRetryCodes,
                            mErrorEventSubject));
        }

        @Override
        public Response<T> execute() throws IOException {
            return mDelegate.execute();
        }

        @Override
        public boolean isExecuted() {
            return mDelegate.isExecuted();
        }

        @Override
        public boolean isCanceled() {
            return mDelegate.isCanceled();
        }

        @Override
        public Request request() {
            return mDelegate.request();
        }

        @Override
        public Timeout timeout() {
            return mDelegate.timeout();
        }

        @Override
        public Call<T> clone() {
            // Cloning copies the retry settings too, so a cloned call is retried like the
            // original.
            return new RetryingCall<>(
                    mDelegate.clone(),
                    mMaxRetries,
                    mAdditionalRetryCodes,
                    mErrorEventSubject);
        }
    }

    private static final class RetryingCallback<T> implements Callback<T> {

        private final Callback<T> mDelegate;
        private final RequestErrorHandler mRequestErrorHandler;
        private Call<T> mCall;

        public RetryingCallback(
                Call<T> call,
                Callback<T> delegate,
                int maxRetries,
                int[] additionalRetryCodes,
                PublishSubject<GlobalNetworkErrorEvent> errorEventSubject) {
            mCall = call;
            mDelegate = delegate;
            // The full URL, or an empty string when no request or URL is available, is given to
            // the error handler as the request path.
            String requestPath = (mCall.request() == null || mCall.request().url() == null) ? "" : mCall.request().url().toString();
            Set<Integer> retryCodesSet = new HashSet<>();

            // Example: @AlsoRetryOn({500, 503}) yields the set {500, 503}; without the annotation
            // the set is empty.
            if (additionalRetryCodes != null) {
                for (int i : additionalRetryCodes) {
                    retryCodesSet.add(i);
                }
            }
            mRequestErrorHandler = RequestErrorHandler.Companion.create(retryCodesSet, maxRetries, requestPath, errorEventSubject);
        }

        private void requeueRequest() {
            if (mCall != null) {
                // A Retrofit Call can be enqueued only once, so each retry enqueues a fresh clone.
                // It reuses this callback, which keeps the same RequestErrorHandler for every
                // attempt.
                mCall = mCall.clone();
                mCall.enqueue(this);
            }
        }

        @Override
        public void onFailure(Call<T> call, final Throwable e) {
            // Only I/O failures are offered for retry, with a null response; any other throwable
            // goes straight to the caller.
            if (e instanceof IOException) {
                mRequestErrorHandler.handleRetrofitError(null, shouldRetry -> {
                    if (shouldRetry) {
                        requeueRequest();
                    } else {
                        mDelegate.onFailure(call, e);
                    }
                    // The handler's callback must return a value, so the lambda returns null after
                    // acting.
                    return null;
                });
            } else {
                mDelegate.onFailure(call, e);
            }
        }

        @Override
        public void onResponse(Call<T> call, final Response<T> response) {
            if (response.isSuccessful()) {
                mDelegate.onResponse(call, response);
            } else {
                // When the handler declines, the last unsuccessful response is delivered through
                // onResponse, not onFailure, so the caller still sees its status and error body.
                mRequestErrorHandler.handleRetrofitError(response, shouldRetry -> {
                    if (shouldRetry) {
                        requeueRequest();
                    } else {
                        mDelegate.onResponse(call, response);
                    }
                    return null;
                });
            }
        }
    }
}
