package tv.twitch.android.shared.analytics.branch

import android.app.Activity
import android.net.Uri
import io.branch.referral.Branch
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject

/**
 * Starts the attribution session of each launch and reports app opens to it.
 */
@Singleton
class BranchAppOpenTracker @Inject constructor(private val branch: Branch) {

    sealed class BranchInitSessionResponse {
        /**
         * The launch came from an attribution link that resolved to [canonicalUrl]; routing waits
         * for it and handles that URL instead of the link.
         */
        data class SessionSuccessBlocking(val canonicalUrl: String) : BranchInitSessionResponse()

        /**
         * No resolved link: the session goes on in the background and the launch intent is
         * handled unchanged.
         */
        object SessionNonBlocking : BranchInitSessionResponse()
    }

    fun initSession(activity: Activity, uri: Uri?): Single<BranchInitSessionResponse> {
        return Single.create<BranchInitSessionResponse> { emitter ->
            branch.initSession(Branch.BranchReferralInitListener { params, error ->
                val canonicalUrl = params?.optString(CANONICAL_URL_KEY).orEmpty()
                emitter.onSuccess(
                    if (error == null && uri != null && params?.optBoolean(CLICKED_LINK_KEY) == true && canonicalUrl.isNotEmpty()) {
                        BranchInitSessionResponse.SessionSuccessBlocking(canonicalUrl)
                    } else {
                        BranchInitSessionResponse.SessionNonBlocking
                    }
                )
            }, uri, activity)
        }
    }

    /**
     * Sends the same properties as the app_open analytics event.
     */
    fun trackAppOpen(eventProps: Map<String, Any?>) {
        branch.userCompletedAction(APP_OPEN_ACTION, JSONObject(eventProps))
    }

    companion object {
        private const val APP_OPEN_ACTION = "app_open"
        private const val CANONICAL_URL_KEY = "\$canonical_url"
        private const val CLICKED_LINK_KEY = "+clicked_branch_link"
    }
}
