/*
 * Follows a single HTTP redirect hop with the Apache client's automatic redirect following turned
 * off, and turns the response status into a URL plus an error code. A subclass calls
 * followOneRedirect for each hop. It passes that result through processRedirectResult together
 * with one RedirectLoopDetector shared across the hops, then uses didRedirectSucceed to decide
 * whether to continue. Only a 301 or 302 with a parsable Location header moves to a new URL. Any
 * other status except 404 reports Success with the same URL, and so does a 301 or 302 with no
 * Location header.
 */
package tv.twitch.android.shared.navigation.util;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashSet;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public abstract class HttpRedirectResolver {

	public static interface HttpRedirectResolverCompleteListener {
		void onHttpRedirectResolverComplete(HttpRedirectResolverResult result);
	}

	public enum ErrorCodes {
		Success,
		CouldNotCompleteHttpRequest,
		InvalidHttpRedirectUrl,
		ReachedMaximumRedirectCount,
		RedirectLoopDetected,
		ResourceNotFound,
		Cancelled,
	}

	public static class HttpRedirectResolverResult {
		public final URL Url;
		public final ErrorCodes ErrorCode;

		public HttpRedirectResolverResult(URL url, ErrorCodes error) {
			Url = url;
			ErrorCode = error;
		}
	}

	/**
	 * A null input returns a null URL with InvalidHttpRedirectUrl. A failed request returns the
	 * input URL with CouldNotCompleteHttpRequest. For example, a 302 whose Location is an absolute
	 * URL yields that URL with Success, while a 200 yields the input URL with Success.
	 */
	protected HttpRedirectResolverResult followOneRedirect(URL rootUrl) {
		ErrorCodes errorCode = ErrorCodes.Success;
		URL redirectedUrl = rootUrl;
		if (rootUrl == null) {
			return new HttpRedirectResolverResult(null, ErrorCodes.InvalidHttpRedirectUrl);
		}
		HttpParams params = new BasicHttpParams();
		// With redirecting off, execute returns the 3xx response itself, so its Location header
		// can be read; otherwise the client would follow the chain and the switch would only see
		// the final status.
		HttpClientParams.setRedirecting(params, false);
		HttpClient httpClient = new DefaultHttpClient(params);

		HttpResponse response = null;
		try {
			// toURI can throw URISyntaxException, which the outer catch maps to
			// CouldNotCompleteHttpRequest.
			HttpGet httpGet = new HttpGet(rootUrl.toURI());
			HttpContext localContext = new BasicHttpContext();

			try {
				response = httpClient.execute(httpGet, localContext);
			} catch(IOException e) {
				return new HttpRedirectResolverResult(redirectedUrl, ErrorCodes.CouldNotCompleteHttpRequest);
			}

			switch (response.getStatusLine().getStatusCode()) {
				case 301:
				case 302:
					Header[] locationHeaders = response.getHeaders("Location");
					// Only the first Location header is used.
					if (locationHeaders.length > 0) {
						Header locationHeader = locationHeaders[0];
						String redirectedUrlString = locationHeader.getValue();
						try {
							// java.net.URL needs an absolute URL, so a relative Location throws
							// here and the result keeps the root URL with InvalidHttpRedirectUrl.
							redirectedUrl = new URL(redirectedUrlString);
						} catch(MalformedURLException e) {
							errorCode = ErrorCodes.InvalidHttpRedirectUrl;
						}
					}
					break;
				case 404:
					errorCode = ErrorCodes.ResourceNotFound;
					break;
			}
		} catch(URISyntaxException | IllegalArgumentException exception) {
			return new HttpRedirectResolverResult(redirectedUrl, ErrorCodes.CouldNotCompleteHttpRequest);
		} finally {
			// The finally block also runs on the early returns inside the try, so the fresh client
			// built for each call has its connection manager shut down on every path.
			httpClient.getConnectionManager().shutdown();
		}
		return new HttpRedirectResolverResult(redirectedUrl, errorCode);
	}

	protected boolean didRedirectSucceed(HttpRedirectResolverResult result) {
		return result.ErrorCode == ErrorCodes.Success;
	}

	/**
	 * Only Success results are changed. A cancelled task turns the result into Cancelled, and a
	 * URL already seen then overrides that with RedirectLoopDetected. HasUrlBeenSeen records the
	 * URL as a side effect, so the first call with a URL returns false and a second call with the
	 * same URL returns true.
	 */
	protected HttpRedirectResolverResult processRedirectResult(HttpRedirectResolverResult request, boolean wasAsyncTaskCancelled, RedirectLoopDetector loopDetector) {
		URL redirectedUrl = request.Url;
		ErrorCodes errorCode = request.ErrorCode;
		if (request.ErrorCode == ErrorCodes.Success) {
			if (wasAsyncTaskCancelled) {
				errorCode = ErrorCodes.Cancelled;
			}
			if (loopDetector.HasUrlBeenSeen(redirectedUrl)) {
				errorCode = ErrorCodes.RedirectLoopDetected;
			}
		}

		return new HttpRedirectResolverResult(redirectedUrl, errorCode);
	}

	/**
	 * Keys are the URL's string form, so two URLs match only when their text is identical;
	 * String.valueOf turns a null URL into the key "null".
	 */
	protected class RedirectLoopDetector {
		private HashSet<String> VisitedUrls;
		public RedirectLoopDetector() {
			VisitedUrls = new HashSet<>();
		}

		/**
		 * Checks and records in one step, so the answer depends on how many times this URL was
		 * passed before.
		 */
		public boolean HasUrlBeenSeen(URL urlToTest) {
			String urlKey = String.valueOf(urlToTest);
			boolean hasContained = VisitedUrls.contains(urlKey);
			if (!hasContained) {
				VisitedUrls.add(urlKey);
			}
			return hasContained;
		}
	}
}
