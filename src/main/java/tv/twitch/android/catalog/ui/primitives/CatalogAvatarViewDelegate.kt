/*
 * Shows six Avatar views of different sizes and roles and, when the submit button is tapped, sets
 * each one's image URL from the text input. It follows the same flow as the stories page, but with
 * plain Avatar views instead of AvatarStories.
 */
package tv.twitch.android.catalog.ui.primitives

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.catalog.R
import tv.twitch.android.core.ui.kit.primitives.ButtonIcon
import tv.twitch.android.core.ui.kit.primitives.avatar.Avatar
import tv.twitch.android.core.ui.kit.primitives.input.TextInput

class CatalogAvatarViewDelegate(
    context: Context,
    view: ViewGroup
) : RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(
    context,
    LayoutInflater.from(context).inflate(R.layout.primitive_avatar, view, false)
) {

    private val textInput = findView<TextInput>(R.id.url_input)
    private val submitUrlButton = findView<ButtonIcon>(R.id.submit_url)

    /**
     * Only the views in this list receive the submitted URL.
     */
    private val avatarViews = listOf(
        findView<Avatar>(R.id.avatar_default_primary),
        findView<Avatar>(R.id.avatar_tiny),
        findView<Avatar>(R.id.avatar_default_secondary),
        findView<Avatar>(R.id.avatar_large),
        findView<Avatar>(R.id.avatar_extra_large),
        findView<Avatar>(R.id.avatar_extra_extra_large)
    )
    init {
        submitUrlButton.setOnClickListener {
            avatarViews.forEach {
                // The safe call passes null to setAvatarUrl when the input has no text, instead of
                // throwing.
                it.setAvatarUrl(textInput.getInputText()?.toString())
            }
        }
    }
}
