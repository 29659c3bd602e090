/*
 * Inflates the following header layout and exposes its headliner ad area as a container for other
 * view delegates.
 */
package tv.twitch.android.feature.followed.header

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.feature.followed.R

/**
 * With a null root, attachToRoot is ignored and the inflated layout root itself becomes the
 * content view.
 */
class FollowingHeaderViewDelegate(context: Context) : RxViewDelegate<FollowingHeaderPresenter.State, ViewDelegateEvent>(
    LayoutInflater.from(context).inflate(R.layout.following_header, null, true)) {

    val headlinerAdContainer: ViewDelegateContainer = ViewDelegateContainer(
        contentView.findViewById<ViewGroup>(R.id.headliner_ad_container))
}
