/*
 * Gates the Sprig survey SDK behind the SPRIG_SURVEY experiment and forwards survey trigger events
 * to it. Events are routed through trackEventForSurvey, which lazily runs initialize. That step
 * configures the SDK once, identifies an already logged-in user by a SHA-256 hash of their id, and
 * registers login and logout listeners that keep the SDK user in step with the account. Events are
 * sent only while the SDK is initialized and the user is logged in.
 */
package tv.twitch.android.shared.sprig

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.teldaro.EventPayload
import com.teldaro.SurveyState
import java.lang.ref.WeakReference
import java.security.MessageDigest
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.community.debug.CommunityDebugSharedPreferences
import tv.twitch.android.shared.login.components.pub.ILoginManager

@Singleton
class SprigHelper @Inject constructor(
    private val experimentHelper: ExperimentHelper,
    private val twitchAccountManager: TwitchAccountManager,
    private val loginManager: ILoginManager,
    private val analyticsTracker: AnalyticsTracker,
    private val sprigDelegate: SprigDelegate,
    private val debugPrefs: CommunityDebugSharedPreferences
) {
    /**
     * Set once and never reset, so configuration and listener registration happen at most once per
     * singleton.
     */
    private var initialized = false //SDK is not configured
    private val accountDateFormatter = DateTimeFormat.forPattern(
        "MM/dd/yyyy HH:mm:ss").withZoneUTC()

    /**
     * Hex-encodes the SHA-256 digest with two lowercase digits per byte, giving 64 characters; a
     * byte of -1 formats as ff because the formatter treats byte values as unsigned.
     */
    private fun hashUserId(userId: String): String {
        return MessageDigest.getInstance("SHA-256")
            .digest(userId.toByteArray())
            .fold("", { str, it -> str + "%02x".format(it) })
    }

    private fun initialize(context: Context) {
        /* Configure SDK if not yet initialized and experiment is enabled */
        if (!initialized && shouldActivateSprig()) {
            // The flag is set before configuring so the block cannot run twice; if the experiment
            // check fails, nothing is set and the check repeats on the next event.
            initialized = true
            sprigDelegate.configure(
                context,
                if (debugPrefs.isSprigDevelopmentEnabled) { context.getString(R.string.sprig_environment_id_development) }
                else { context.getString(R.string.sprig_environment_id_production) }
            )
            //Check for initially logged in user
            if (twitchAccountManager.isLoggedIn) setAndTrackUser()
            //Any prior logged in state has been handled set listener for login/out events
            loginManager.registerLoginListener(object: ILoginManager.LoginListener {
                override fun onAccountLogin() {
                    setAndTrackUser()
                }
                override fun onAccountLoginError() {}
            })
            loginManager.registerLogoutListener(object: ILoginManager.LogoutListener {
                override fun onAccountLogout() {
                    sprigDelegate.logout()
                }
            })
        }
    }

    /*
        Sets the hashed user id and visitor attributes, then tracks the
        initialization event.
    */
    private fun setAndTrackUser() {
        val id = hashUserId(this.twitchAccountManager.userId.toString())
        sprigDelegate.setUserIdentifier(id)
        // Account creation time is printed in UTC as MM/dd/yyyy HH:mm:ss; for example, 0 millis
        // becomes 01/01/1970 00:00:00.
        sprigDelegate.setVisitorAttributes(mapOf("account_creation_date" to accountDateFormatter.print(twitchAccountManager.getAccountCreationDateInMillis())))
        analyticsTracker.trackEvent("sprig_sdk_initialized",
            mapOf("hashed_id" to id,
                "logged_in" to twitchAccountManager.isLoggedIn))
    }

    /**
     * Both the locale restriction and the on-group assignment must hold for the SDK to be
     * configured.
     */
    private fun shouldActivateSprig(): Boolean {
        return experimentHelper.isInRestrictedLocaleForExperiment(Experiment.SPRIG_SURVEY) &&
            experimentHelper.isInOnGroupForBinaryExperiment(Experiment.SPRIG_SURVEY)
    }

    fun trackAppLaunchEvent(activity: FragmentActivity) {
        // This separate experiment gates only the launch event; the SDK still needs SPRIG_SURVEY
        // to be active, which initialize checks.
        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.SPRIG_ON_APP_LAUNCH)) {
            trackEventForSurvey(SprigEvent.MOBILE_LAUNCH, activity)
        }
    }

    /*
        The activity is only held through a WeakReference, so no callbacks need to be unregistered.
    */
    fun trackEventForSurvey(event: SprigEvent, activity: FragmentActivity, showSurvey: Boolean = true) {
        initialize(activity) // No-op if already initialized
        val weakReferenceToActivity = WeakReference(activity)
        if (initialized && twitchAccountManager.isLoggedIn) {
            // The callback receives survey states, and a survey is presented only on READY, only
            // when showSurvey is true and only if the activity has not been collected.
            sprigDelegate.track(
                EventPayload(
                event.eventName,
                onSurveyEvent = {
                    //Only present survey to eligible activity if need is specified
                    if (showSurvey && it == SurveyState.READY) weakReferenceToActivity.get()?.let { activity ->
                        sprigDelegate.presentSurvey(activity)
                    }
                }
            ))
        }
    }
}
