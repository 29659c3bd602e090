package tv.twitch.android.network.retrofit

import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import retrofit2.Response
import tv.twitch.android.network.ErrorDelayUtil
import tv.twitch.android.network.GlobalNetworkErrorEvent

/**
 * Provides callback methods and an observable subject for network error handling.
 */
class RequestErrorHandler(
    private val mRetryCodes: Set<Int>,
    private val mMaxRetries: Int,
    private val mUrl: String?,
    private val errorEventSubject: PublishSubject<GlobalNetworkErrorEvent>,
    private val mService: ScheduledExecutorService)
{
    /**
     * Counts retries across every call of this handler; it is never reset.
     */
    private var mCurRetry = 0
    private var mGotServerErrorOnLastResponse = false

    /**
     * Handles a non-successful http response.
     * @param statusCode the http status code
     * @param reschedule callback to invoke when any retry attempt should be made. Has a boolean
     * argument, return if the failed call should be retried. Will always have it's argument
     * set to false if this network call should not be attempt to retry for a given error
     */
    fun handleError(statusCode: Int, reschedule: (retry: Boolean) -> Unit) {
        //notify global event listeners that we are seeing an error
        errorEventSubject.onNext(GlobalNetworkErrorEvent(mUrl, statusCode, mCurRetry, mMaxRetries, mRetryCodes))

        // Branch order matters: 401 is refused even when listed as a retry code.
        when {
            statusCode == 401 -> {
                //do not retry unauthorized
                reschedule(false)
                return
            }
            !mRetryCodes.contains(statusCode) -> {
                reschedule(false)
                return
            }
            // A server error retries once; a second one in a row ends retrying, and any other
            // retryable code clears the flag.
            statusCode in 500..599 -> {
                if (mGotServerErrorOnLastResponse) {
                    //do not retry two 500 level errors in a row
                    reschedule(false)
                    return
                }
                else {
                    //set retry, and flip the bit in case we get another after
                    mGotServerErrorOnLastResponse = true
                }
            }
            else -> {
                mGotServerErrorOnLastResponse = false
            }
        }

        //ensure that we haven't retried too many times
        if (mCurRetry < mMaxRetries) {
            mCurRetry++
            val errorDelayMillis = ErrorDelayUtil.errorDelayMillis(mCurRetry)
            // Retries run on the executor thread, not the caller's, after a delay that depends on
            // the retry count.
            mService.schedule({
                reschedule(true)
            }, errorDelayMillis, TimeUnit.MILLISECONDS)

        } else {
            reschedule(false)
        }
    }

    fun handleRetrofitError(response: Response<*>?, reschedule: (retry: Boolean) -> Unit) {
        if (response != null && response.isSuccessful) {
            // Only failed or missing responses may be passed in.
            throw IllegalStateException("passing successful retrofit call to error handler")
        }
        // A null response counts as status 0, the network error code in the default set.
        handleError(response?.code() ?: 0, reschedule)

    }

    companion object {

        private val sharedService: ScheduledExecutorService by lazy { Executors.newScheduledThreadPool(1) }

        /**
         * Code 0 marks a network failure with no response.
         */
        private fun getDefaultRetrySet(): Set<Int> {
            return setOf(0, // network error
                408,
                500,
                502,
                503,
                504)
        }

        fun create(retryCodes: Set<Int>, maxRetries: Int, url: String?,
                   errorEventSubject: PublishSubject<GlobalNetworkErrorEvent>): RequestErrorHandler {
            // All handlers share one one-thread pool.
            val service = sharedService
            // Caller codes are added to, never replace, the defaults.
            return RequestErrorHandler(getDefaultRetrySet().plus(retryCodes), maxRetries, url, errorEventSubject, service)
        }

    }
}
