/*
 * Rebuilds the challenge model for the web-view fragment from the "settingsExtras" parcelable on
 * the hosting activity's intent.
 */
package tv.twitch.android.shared.challenge.gates.dagger

import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import tv.twitch.android.models.SettingsExtras
import tv.twitch.android.shared.challenge.gates.ChallengeGatesModel

@Module
class ChallengeGatesWebViewFragmentModule {
    @Provides
    fun provideChallengeGatesModel(activity: FragmentActivity): ChallengeGatesModel {
        val settingsExtras = activity.intent?.getParcelableExtra<SettingsExtras?>("settingsExtras")
        val challengeGatesSettings = settingsExtras?.challengeGatesSettings
        // A missing intent, extras or challenge settings all end in IllegalStateException, so the
        // model cannot be injected without a challenge.
        return challengeGatesSettings?.let {
            ChallengeGatesModel(
                challengeId = it.challengeId,
                challengeKind = it.challengeKind,
                challengeOrigin = it.challengeOrigin
            )
        } ?: throw IllegalStateException("ChallengeGatesModel must be non-null")
    }
}
