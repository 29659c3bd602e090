/*
 * Shows an Arkose captcha in a WebView hosted by a dialog and exposes its outcome as a Single.
 * verify picks a public key by captcha type and builds a WebView that loads a bundled HTML page.
 * Once the page finishes loading, the WebView calls the page's loadArkoseChallenge with that key.
 * The page reports back through an ArkoseJavascriptInterface registered under the name
 * arkose_captcha. The Single resolves with that interface's token or fails if the dialog is
 * cancelled.
 */
package tv.twitch.android.shared.login.components.captcha

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import java.util.concurrent.CancellationException
import javax.inject.Inject
import tv.twitch.android.app.core.WebSettingsUtil
import tv.twitch.android.shared.login.components.models.ArkoseModel

class ArkoseCaptchaVerifier @Inject constructor(private val activity: FragmentActivity) {

    @SuppressLint("SetJavaScriptEnabled")
    private fun createCaptchaWebView(publicKey: String, aji: ArkoseJavascriptInterface): WebView {
        return WebView(activity).apply {
            WebSettingsUtil.securityHarden(settings)
            settings.loadsImagesAutomatically = true
            settings.javaScriptEnabled = true
            setBackgroundColor(0)
            scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY

            webChromeClient = object : WebChromeClient() {
                // onProgressChanged can report 100 more than once, so this flag starts the
                // challenge only once per WebView.
                private var hasLoadChallenge = false

                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    if (newProgress == 100 && !hasLoadChallenge) {
                        hasLoadChallenge = true
                        view.evaluateJavascript("javascript:loadArkoseChallenge('${publicKey}');", null)
                    }
                }
            }

            addJavascriptInterface(aji, "arkose_captcha")
            loadUrl(Uri.parse("file:///android_asset/arkose_captcha_index_v2.html").toString())
        }
    }

    fun verify(type: ArkoseCaptchaType = ArkoseCaptchaType.Default): Single<ArkoseModel> {
        val publicKey = when (type) {
            ArkoseCaptchaType.Login -> "9260643B-49E2-EF5B-2CB5-30FD3451DF51"
            ArkoseCaptchaType.Signup -> "E5554D43-23CC-1982-971D-6A2262A2CA24"
            ArkoseCaptchaType.Default -> "A6708E4E-352E-4FA1-ADF7-1D10DE283A9F"
        }
        val aji = ArkoseJavascriptInterface()
        // Fails with a CancellationException when the dialog is cancelled, for example by the back
        // button.
        val cancelled = SingleSubject.create<ArkoseModel>()
        // The dialog is shown as soon as verify is called, before anything subscribes to the
        // returned Single.
        val alertDialog = AlertDialog.Builder(activity)
            .setView(createCaptchaWebView(publicKey, aji))
            .setOnCancelListener { cancelled.onError(CancellationException("Captcha dialog cancelled")) }
            .create()
            .apply {
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                show()
            }
        // ambWith lets whichever source finishes first decide the result and disposes the other.
        // doFinally dismisses the dialog after a token, a cancellation or a disposal.
        return aji.watchCaptchaToken().ambWith(cancelled).doFinally { alertDialog.dismiss() }
    }

    companion object
}
