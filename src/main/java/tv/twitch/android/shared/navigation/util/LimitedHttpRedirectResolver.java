/*
 * Resolves a redirect chain on AsyncTask's thread pool, starting from the constructor, and follows
 * at most RedirectCountLimit hops. The final result reaches the listener through onPostExecute on
 * the main thread. Building the object also launches the task, so the listener must be ready
 * before construction.
 */
package tv.twitch.android.shared.navigation.util;

import android.os.AsyncTask;

import java.net.URL;

public class LimitedHttpRedirectResolver extends HttpRedirectResolver {
	private final static int RedirectCountLimit = 20;
	private HttpRedirectResolverCompleteListener mListener;
	private RedirectResolver mRedirectResolverTask;

	public LimitedHttpRedirectResolver(HttpRedirectResolverCompleteListener listener, URL rootUrl) {
		mListener = listener;
		mRedirectResolverTask = new RedirectResolver();
		mRedirectResolverTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, rootUrl);
	}

	private class RedirectResolver extends AsyncTask<URL, Void, HttpRedirectResolverResult> {

		private HttpRedirectResolverResult followALimitedNumberOfRedirects(URL rootUrl) {
			RedirectLoopDetector loopDetector = new RedirectLoopDetector();
			boolean shouldRetry = true;
			HttpRedirectResolverResult lastResult = new HttpRedirectResolverResult(rootUrl, ErrorCodes.Success);

			// The loop always runs RedirectCountLimit + 1 times. Once shouldRetry is false the
			// remaining iterations do nothing, so a failed hop ends the requests.
			for (int numRetries = RedirectCountLimit + 1; numRetries != 0; numRetries--) {
				if (shouldRetry) {
					HttpRedirectResolverResult nextResult = followOneRedirect(lastResult.Url);
					nextResult = processRedirectResult(nextResult, isCancelled(), loopDetector);
					shouldRetry = didRedirectSucceed(nextResult);

					// A URL that does not redirect comes back as the same object, so its second
					// visit is flagged as a loop. Here that case is turned into Success. For
					// example, a root that answers 200 is requested twice and ends as Success. In
					// a chain A to B to A, the new URL objects differ by reference, so the result
					// stays RedirectLoopDetected.
					if (nextResult.ErrorCode == ErrorCodes.RedirectLoopDetected && nextResult.Url == lastResult.Url) {
						shouldRetry = false;
						nextResult = new HttpRedirectResolverResult(nextResult.Url, ErrorCodes.Success);
					}

					lastResult = nextResult;
				}
				// If the last iteration still wants another hop, the chain is cut off and marked
				// ReachedMaximumRedirectCount, keeping the last URL reached.
				if (numRetries == 1 && shouldRetry) {
					lastResult = new HttpRedirectResolverResult(lastResult.Url, ErrorCodes.ReachedMaximumRedirectCount);
				}
			}
			return lastResult;
		}

		@Override
		protected HttpRedirectResolverResult doInBackground(URL... params) {
			return followALimitedNumberOfRedirects(params[0]);
		}

		@Override
		protected void onPostExecute(HttpRedirectResolverResult result) {
			mListener.onHttpRedirectResolverComplete(result);
		}
	}
}
