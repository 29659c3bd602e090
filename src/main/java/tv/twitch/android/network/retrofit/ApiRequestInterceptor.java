/*
 * Rewrites every outgoing OkHttp request, then passes it down the chain. It adds client, default
 * Accept, authorization, language, device, chaos-testing and app-version headers. Authorization is
 * attached only when a token exists and the request is not a signed S3 PUT, unless its URL matches
 * one of the auth-required path fragments. It is left off entirely while the passport API is
 * mocked.
 */
package tv.twitch.android.network.retrofit;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import tv.twitch.android.app.core.ApplicationContext;
import tv.twitch.android.core.buildconfig.BuildConfigUtil;
import tv.twitch.android.core.buildconfig.IBuildConfig;
import tv.twitch.android.core.device.locale.LocaleUtil;
import tv.twitch.android.core.user.UserAccountProvider;
import tv.twitch.android.network.KrakenApi;
import tv.twitch.android.network.NetworkUtil;
import tv.twitch.android.util.Logger;
import tv.twitch.android.util.StringUtils;
import tv.twitch.android.util.ThrowableUtil;
import tv.twitch.android.util.UniqueDeviceIdentifier;

/**
 * Interceptor that adds client, authorization, language, device and app version headers
 * to network requests.
 */
public class ApiRequestInterceptor implements Interceptor {

    private final UserAccountProvider mUserAccountProvider;
    private final IBuildConfig buildConfig;
    /**
     * URL substrings that force the Authorization header even on a request that looks like an S3
     * upload; a match is plain containment anywhere in the full URL string.
     */
    private final Set<String> authRequests = new HashSet<>(Collections.singletonList("resumewatching/user"));

    @Inject
    public ApiRequestInterceptor(UserAccountProvider userAccountProvider, IBuildConfig buildConfig) {
        this.mUserAccountProvider = userAccountProvider;
        this.buildConfig = buildConfig;
    }

    private boolean isS3ImageUpload(Request request) {
        // A pre-signed S3 upload is recognised as a PUT with a body whose URL contains the signing
        // algorithm name, as signed query strings do.
        return request.method().equals("PUT")
                && request.body() != null
                && request.url().toString().contains("AWS4-HMAC-SHA256");
    }

    private boolean requiresAuth(Request request) {
        for (String authRequest : authRequests) {
            if (request.url().toString().contains(authRequest)) return true;
        }
        return false;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Headers go through addHeader on a builder of the original request, which appends rather
        // than replaces, so headers the caller already set are kept.
        Request.Builder requestBuilder = request.newBuilder();

        requestBuilder.addHeader("Client-ID", KrakenApi.getClientId());

        // carry the "Accept" header over to the new request builder. this allows individual
        // requests to assign the "Accept" header without overriding the original request.
        String acceptHeader = request.header("Accept");
        if (acceptHeader == null) {
            requestBuilder.addHeader("Accept", "application/vnd.twitchtv.v3+json");
        }

        //S3 image upload does not like 'Authorization' header
        if (!StringUtils.isEmpty(mUserAccountProvider.getAuthToken()) && (!isS3ImageUpload(request) || requiresAuth(request))) {
            if (!NetworkUtil.INSTANCE.isMockingPassportApi()) {
                requestBuilder.addHeader(
                        "Authorization",
                        String.format(
                                "OAuth %s",
                                mUserAccountProvider.getAuthToken()
                        )
                );
            }
        }

        requestBuilder.addHeader("Accept-Language", LocaleUtil.create().getApiLanguageCodeFromLocale());
        try {
            // The device ID lookup may throw. The exception goes to ThrowableUtil.throwInDebug
            // instead of being rethrown here, and when that returns the request continues without
            // X-Device-ID.
            requestBuilder.addHeader("X-Device-ID",
                    UniqueDeviceIdentifier.getInstance().getUniqueID(ApplicationContext.getInstance().getContext()));
        } catch (Exception e) {
            ThrowableUtil.throwInDebug(e, "Trying to send invalid device ID as request header");
        }
        String serviceToFail = ChaosModeHelper.INSTANCE.getServiceToFail();
        // Chaos mode: a configured service name is forwarded in a Fail header, and the debug log
        // line marks the request as part of a resilience test.
        if (serviceToFail != null) {
            Logger.d("Resilience test | Simulating failure for " + serviceToFail);
            requestBuilder.addHeader("Fail", serviceToFail);
        }

        if (ChaosModeHelper.INSTANCE.getTracingEnabled()) {
            requestBuilder.addHeader("Twitch-Trace", "extensions");
        }

        requestBuilder.addHeader("Api-Consumer-Type", "mobile; Android/" + buildConfig.getVersionCode());
        requestBuilder.addHeader("X-App-Version", BuildConfigUtil.INSTANCE.getVersionNumber());

        return chain.proceed(requestBuilder.build());
    }
}
