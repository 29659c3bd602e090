/*
 * Holds which share-menu options are visible and whether loading shows; every flag defaults to
 * false, so an empty instance hides everything.
 */
package tv.twitch.android.shared.share.downloadable.menu

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

data class ShareableDownloadMenuState(
    val showLoading: Boolean = false,
    val showStoryOption: Boolean = false,
    val showCopyLinkOption: Boolean = false,
    val showExternalShareOption: Boolean = false,
) : PresenterState, ViewDelegateState
