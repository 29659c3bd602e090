/*
 * Builds and fills a simple in-app notification with a title, an optional subtitle, an optional
 * action button and an optional avatar. The factory inflates the layout and renders the state
 * right away, so the returned delegate is already filled. bind pushes the state into the views and
 * reports action button taps as events.
 */
package tv.twitch.android.shared.ui.inapp.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import javax.inject.Inject
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.core.ui.kit.primitives.avatar.Avatar

class GenericTextAppNotificationViewDelegate(
    context: Context,
    root: View
) : BaseInAppNotificationViewDelegate(context, root) {

    private val userAvatar = findView<Avatar>(R.id.in_app_notification_avatar)
    private val titleView = findView<TextView>(R.id.in_app_notification_title)
    private val subtitleView = findView<TextView>(R.id.in_app_notification_subtitle)
    private val actionButtonView = findView<TextView>(R.id.in_app_action_button)

    class GenericTextNotificationState(
        val title: String,
        val subTitle: String?,
        val actionButtonText: String?,
        val userAvatarUrl: String?
    ) : InAppNotificationState

    class Factory @Inject constructor() {
        fun createGenericInAppNotification(
            context: Context,
            title: String,
            subTitle: String?,
            actionButtonText: String? = null,
            userAvatarUrl: String? = null
        ): GenericTextAppNotificationViewDelegate {
            val inflater = LayoutInflater.from(context)
            // Inflated with a null parent and attachToRoot false, so the view is not attached to
            // any parent when it is returned.
            inflater.inflate(R.layout.in_app_notification_generic_text, null, false).let { root ->
                return GenericTextAppNotificationViewDelegate(context, root).apply {
                    render(GenericTextNotificationState(title, subTitle, actionButtonText, userAvatarUrl))
                }
            }
        }
    }

    private fun bind(state: GenericTextNotificationState) {
        titleView.text = state.title

        subtitleView.setTextAndVisibilityIfValid(state.subTitle)
        actionButtonView.setTextAndVisibilityIfValid(state.actionButtonText)
        // Each bind sets a new listener in place of any earlier one, and each tap pushes
        // ActionButtonClicked.
        actionButtonView.setOnClickListener {
            pushEvent(InAppNotificationEvent.ActionButtonClicked)
        }

        userAvatar.apply {
            // A null URL hides the avatar with GONE so it takes no space, and setAvatarUrl still
            // receives the null.
            visibility = if (state.userAvatarUrl != null) View.VISIBLE else View.GONE
            setAvatarUrl(state.userAvatarUrl)
        }
    }

    override fun render(state: InAppNotificationState) {
        // Other state types are ignored, and the views keep what they last showed.
        if (state is GenericTextNotificationState) {
            bind(state)
        }
    }
}
