/*
 * Shows the view for a channel that is no longer live. create inflates the layout, and the
 * constructor finds the message text and builds a profile delegate over the root view using the
 * channel thumbnail id. bind then writes the formatted message with the channel name emphasised.
 */
package tv.twitch.android.feature.onboarding.skippable

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.feature.onboarding.R
import tv.twitch.android.shared.ui.elements.span.bold
import tv.twitch.android.shared.user.impl.UserProfileViewDelegate

class SkippableOnboardingOfflineViewDelegate(context: Context, root: View) :
    BaseViewDelegate(context, root) {

    private val text: TextView = root.findViewById(R.id.no_longer_live)
    /**
     * This delegate is public so the owner can bind profile data to it. Because it is built in a
     * property initializer, findView relies on the root already set by the base constructor.
     */
    val userProfileViewDelegate =
        UserProfileViewDelegate(
            context,
            findView(R.id.skippable_onboarding_root),
            R.id.channel_thumbnail
        )

    companion object {
        fun create(
            context: Context,
            container: ViewGroup?
        ): SkippableOnboardingOfflineViewDelegate {
            val contentView =
                LayoutInflater.from(context)
                    .inflate(R.layout.skippable_onboarding_offline, container, false)
            return SkippableOnboardingOfflineViewDelegate(context, contentView)
        }
    }

    /**
     * The channel name is first placed into the formatted string, and the same name is then passed
     * to bold so it is emphasised within the full message.
     */
    fun bind(channelName: String) {
        text.text =
            SpannableString(
                context.getString(tv.twitch.android.core.strings.R.string.is_no_longer_live, channelName)
            ).bold(channelName)
    }
}
