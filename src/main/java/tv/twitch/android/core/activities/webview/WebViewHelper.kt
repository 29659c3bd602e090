/*
 * Writes cookies into the WebView cookie store so that pages in a WebView see them. Both public
 * methods first turn on cookies and third-party cookies for the given WebView. Both do nothing
 * when the injected CookieManager is null. addAuthCookie also needs a logged-in account.
 */
package tv.twitch.android.core.activities.webview

import android.webkit.CookieManager
import android.webkit.WebView
import javax.inject.Inject
import okhttp3.Cookie
import tv.twitch.android.core.user.TwitchAccountManager

class WebViewHelper @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val cookieManager: CookieManager?
) {
    /**
     * Sets the auth cookie with "SameSite=None", plus a "_samesite_compat" copy of it
     * that carries an expiry date instead of the SameSite attribute.
     */
    private fun setAuthCookie(
        cookieManager: CookieManager,
        url: String,
        authCookieName: String,
        authCookieValue: String,
        isSecure: Boolean
    ) {
        // Worked case with name a, value v and secure true gives "a=v; Secure; SameSite=None;
        // Max-Age=…". With secure false it gives "a=v; SameSite=None; Max-Age=…".
        val secureStr = if (isSecure) " Secure;" else ""
        cookieManager.setCookie(
            url,
            "$authCookieName=$authCookieValue;$secureStr SameSite=None; Max-Age=33696000"
        )
        // Same value under the suffixed name, with Secure applied the same way and an Expires
        // attribute in place of SameSite and Max-Age.
        cookieManager.setCookie(
            url,
            "${authCookieName}_samesite_compat=$authCookieValue;$secureStr Expires=31 Dec 2999 23:59:59 GMT"
        )
    }

    fun addAuthCookie(webview: WebView, url: String) {
        if (accountManager.isLoggedIn && cookieManager != null) {
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(webview, true)
            // A null token becomes an empty value and the cookie is still written. Secure is
            // always set here.
            setAuthCookie(cookieManager, url, "auth-token", accountManager.authToken.orEmpty(), true)
        }
    }

    fun addCookiesToWebView(webview: WebView, url: String, cookies: List<Cookie>) {
        if (cookieManager != null) {
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(webview, true)
            cookies.forEach {
                // okhttp's Cookie.toString renders the name, value and attributes in Set-Cookie
                // form, which setCookie accepts.
                cookieManager.setCookie(url, it.toString())
            }
        }
    }

    companion object
}
