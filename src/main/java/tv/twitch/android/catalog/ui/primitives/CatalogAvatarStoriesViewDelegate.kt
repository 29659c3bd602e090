/*
 * Shows a grid of AvatarStories views and lets the user load one image URL into all of them from a
 * text field. The fifteen views are collected once into a list, and tapping the submit button
 * walks that list and passes the current input to each view. Nothing else is listened to, so edits
 * to the field take effect only on the next tap.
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
import tv.twitch.android.core.ui.kit.primitives.avatar.AvatarStories
import tv.twitch.android.core.ui.kit.primitives.input.TextInput

class CatalogAvatarStoriesViewDelegate(
    context: Context,
    view: ViewGroup
) : RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(
    context,
    LayoutInflater.from(context).inflate(R.layout.primitive_avatar_stories, view, false)
) {

    private val textInput = findView<TextInput>(R.id.url_input)
    private val submitUrlButton = findView<ButtonIcon>(R.id.submit_url)

    /**
     * The ids cover five sizes, each in none, seen and unseen variants. The list order only
     * decides the order in which the views are updated.
     */
    private val avatarViews = listOf(
        findView<AvatarStories>(R.id.avatar_large_none),
        findView<AvatarStories>(R.id.avatar_large_seen),
        findView<AvatarStories>(R.id.avatar_large_unseen),
        findView<AvatarStories>(R.id.avatar_larger_64_none),
        findView<AvatarStories>(R.id.avatar_larger_64_seen),
        findView<AvatarStories>(R.id.avatar_larger_64_unseen),
        findView<AvatarStories>(R.id.avatar_larger_72_none),
        findView<AvatarStories>(R.id.avatar_larger_72_seen),
        findView<AvatarStories>(R.id.avatar_larger_72_unseen),
        findView<AvatarStories>(R.id.avatar_xlarge_none),
        findView<AvatarStories>(R.id.avatar_xlarge_seen),
        findView<AvatarStories>(R.id.avatar_xlarge_unseen),
        findView<AvatarStories>(R.id.avatar_xxlarge_none),
        findView<AvatarStories>(R.id.avatar_xxlarge_seen),
        findView<AvatarStories>(R.id.avatar_xxlarge_unseen)
    )
    init {
        submitUrlButton.setOnClickListener {
            avatarViews.forEach {
                // getInputText() is read again for every view. A null input gives a null URL
                // rather than an exception.
                it.setAvatarUrl(textInput.getInputText()?.toString())
            }
        }
    }
}
