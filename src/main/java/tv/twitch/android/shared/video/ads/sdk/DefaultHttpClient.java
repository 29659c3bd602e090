/*
 * Sends one blocking HTTP request through HttpURLConnection and returns the response body as a
 * string. executeRequest checks its arguments, builds the URL with buildURL (an optional scheme
 * prefix plus a URL-encoded query string), opens the connection with createConnection, copies the
 * headers, then reads the body with readStream. Any status other than 200 goes to the error
 * listener and yields null, and an empty body throws IOException. Runtime failures are logged and
 * rethrown as IOException, or as InterruptedException when the thread was interrupted.
 */
package tv.twitch.android.shared.video.ads.sdk;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import tv.twitch.android.shared.ads.models.sdk.errors.HttpError;
import tv.twitch.android.shared.video.ads.sdk.utils.StringUtils;
import tv.twitch.android.shared.video.ads.sdk.utils.ValidatorUtils;

public class DefaultHttpClient implements AdsHttpClient {

    private static final String LOG_TAG = "AVAP/" + DefaultHttpClient.class.getCanonicalName();

    @Inject
    public DefaultHttpClient() {
    }

    private String buildURL(String url, Boolean useSSL, HashMap<String, Object> params) {
        ValidatorUtils.notBlank("Connection URL", url);
        StringBuilder urlStringBuilder = new StringBuilder();

        if (useSSL != null) {
            urlStringBuilder.append(useSSL ? "https://" : "http://");
        }

        urlStringBuilder.append(url);

        // Keys are appended as given and only values are encoded: url "h/p" with params {q="a b"}
        // gives "h/p?q=a+b". Parameter order follows HashMap iteration, which is unspecified.
        if (params != null && !params.isEmpty()) {
            urlStringBuilder.append("?");

            // count starts at 1 so "&" goes only between entries: with three params it is added
            // after the first and second.
            int count = 1;
            Iterator it = params.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry param = (Map.Entry) it.next();
                urlStringBuilder.append(param.getKey());
                urlStringBuilder.append("=");
                // A null value throws NullPointerException on toString, which executeRequest turns
                // into IOException.
                urlStringBuilder.append(getEncodedString(param.getValue().toString()));

                if (count < params.size()) {
                    urlStringBuilder.append("&");
                }
                count++;
            }
        }

        return urlStringBuilder.toString();
    }

    private HttpURLConnection createConnection(String urlString, HTTPMethod method, int timeout)
            throws IOException {
        ValidatorUtils.notBlank("Connection URL", urlString);
        URL url = new URL(urlString);
        HttpURLConnection urlConnection;
        // setFollowRedirects is static, so it sets the default for every HttpURLConnection created
        // afterwards in the process, not only this one.
        HttpURLConnection.setFollowRedirects(true);
        urlConnection = (HttpURLConnection) url.openConnection();
        // The same value, in milliseconds, bounds both connecting and each read.
        urlConnection.setConnectTimeout(timeout);
        urlConnection.setReadTimeout(timeout);
        urlConnection.setRequestMethod(method.toString());
        // Asks the server to close the socket after the response; a caller's Connection header,
        // set later in executeRequest, replaces this value.
        urlConnection.setRequestProperty("Connection", "close");
        return urlConnection;
    }

    private String getEncodedString(String s) {
        if (StringUtils.isBlank(s)) {
            return s;
        }

        try {
            s = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Ok to ignore
        }

        return s;
    }

    private String readStream(InputStream in) throws IOException {
        ValidatorUtils.notNull("Input Stream", in);
        StringBuilder builder = new StringBuilder();
        // readLine drops line terminators, so "a\nb" comes back as "ab". The reader uses the
        // platform default charset, and try-with-resources closes it together with the stream.
        try (InputStreamReader inputStreamReader = new InputStreamReader(in);
             BufferedReader reader = new BufferedReader(inputStreamReader)) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        }
        return builder.toString();
    }

    @Override
    public String executeRequest(String urlString, HTTPMethod method, Boolean useSSL, HashMap<String, Object> headers, HashMap<String, Object> params, int timeout, OnErrorListener errorListener)
            throws IOException, InterruptedException {
        ValidatorUtils.notBlank("Connection URL", urlString);
        ValidatorUtils.notNull("HTTP Method", method);
        ValidatorUtils.notNegative("HTTP timeout", timeout);

        try {
            urlString = buildURL(urlString, useSSL, params);
            // A timeout of 0 falls back to the default of 8 seconds
            HttpURLConnection urlConnection = createConnection(urlString, method, timeout == 0 ? 8000 : timeout);

            if (headers != null && !headers.isEmpty()) {
                Iterator it = headers.entrySet().iterator();

                while (it.hasNext()) {
                    Map.Entry header = (Map.Entry) it.next();
                    urlConnection.setRequestProperty(header.getKey().toString(), header.getValue().toString());
                }
            }

            urlConnection.connect();

            // Only 200 counts as success; any other code, such as 204 or 404, reads the error
            // stream, reports HttpError for that code and returns null.
            int responseCode = urlConnection.getResponseCode();
            if (HttpURLConnection.HTTP_OK != responseCode) {
                String responseStream = readStream(urlConnection.getErrorStream());
                errorListener.onError(HttpError.getError(responseCode),
                        "Unable to get response from server (status = " + responseCode + " , request url = " + urlString + "). " + responseStream);
                return null;
            }

            // Thread.interrupted clears the interrupt flag while checking it, so callers that
            // catch this exception find the flag already reset.
            if (Thread.interrupted()) {
                throw new InterruptedException("Interrupted before reading stream.");
            }

            String response = readStream(urlConnection.getInputStream());
            urlConnection.disconnect();

            // A 200 response whose body is blank is treated as a failure and thrown as
            // IOException.
            if (StringUtils.isBlank(response)) {
                String errorMessage = "Server returned empty response body. ResponseCode: " + urlConnection.getResponseCode();
                Log.e(LOG_TAG, errorMessage);
                throw new IOException(errorMessage);
            }

            return response;
        } catch (RuntimeException e) {
            String errorMessage = "HTTP Request cannot be completed. " + e.getMessage();
            Log.e(LOG_TAG, errorMessage, e);
            if (Thread.interrupted()) {
                throw new InterruptedException("Interrupted - " + errorMessage);
            } else {
                throw new IOException(e);
            }
        }
    }
}
