/*
 * Wraps the ButtonView constructor as a four-argument function object. It passes the landscape
 * chat mode and the three flags through in the same order, so it can stand in for a lambda.
 */
package tv.twitch.android.shared.subscriptions.button

import tv.twitch.android.models.chat.LandscapeChatMode

internal object ButtonViewFactory : (LandscapeChatMode, Boolean, Boolean, Boolean) -> TheatreFollowSubscribeButtonPresenter.ButtonView {
    override fun invoke(
        landscapeChatMode: LandscapeChatMode,
        metadataVisible: Boolean,
        isLandscape: Boolean,
        isAudioOrChatOnly: Boolean
    ) = TheatreFollowSubscribeButtonPresenter.ButtonView(
        landscapeChatMode,
        metadataVisible,
        isLandscape,
        isAudioOrChatOnly
    )
}
