/*
 * Lets callers hand the challenge-gates manager the activity provider it navigates from.
 */
package tv.twitch.android.shared.challenge.gates

import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityProvider

interface IChallengeGatesManager {
    fun setActivity(activityProvider: PrimaryFragmentActivityProvider?)
}
