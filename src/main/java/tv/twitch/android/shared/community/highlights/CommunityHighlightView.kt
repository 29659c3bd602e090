/*
 * Lets a highlight provide its view either as a ready view delegate or through a provider.
 */
package tv.twitch.android.shared.community.highlights

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate

sealed class CommunityHighlightView {
    data class HighlightViewDelegate(val viewDelegate: BaseViewDelegate) : CommunityHighlightView()
    data class HighlightViewDelegateProvider(val provider: CommunityHighlightViewProvider) : CommunityHighlightView()
}
