/*
 * The captcha page calls this bridge object from JavaScript. Status updates are only logged, and
 * returnToken completes the SingleSubject that watchCaptchaToken exposes.
 */
package tv.twitch.android.shared.login.components.captcha

import android.webkit.JavascriptInterface
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import tv.twitch.android.shared.login.components.models.ArkoseModel
import tv.twitch.android.util.Logger

class ArkoseJavascriptInterface {
    private val tokenSubject = SingleSubject.create<ArkoseModel>()

    @JavascriptInterface
    fun onArkoseStatusUpdated(status: String) {
        Logger.d("Arkose captcha status: $status")
    }

    @JavascriptInterface
    fun returnToken(token: String) {
        Logger.d("Arkose captcha challenge complete!")
        // A SingleSubject keeps only its first value, so later returnToken calls do not change the
        // result.
        tokenSubject.onSuccess(ArkoseModel(token))
    }

    fun watchCaptchaToken(): Single<ArkoseModel> {
        return tokenSubject
    }
}
