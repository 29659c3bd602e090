/*
 * Ties a profile content list's width limit to the current window size class, for as long as the
 * view stays attached.
 */
package tv.twitch.android.feature.profile.home

import androidx.window.core.layout.WindowHeightSizeClass
import androidx.window.core.layout.WindowWidthSizeClass
import tv.twitch.android.core.activities.WindowSizeClassHolder
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate

fun BasePresenter.observeWindowSizeChangesForContentListInProfile(
    view: ContentListViewDelegate,
    windowSizeClassHolder: WindowSizeClassHolder,
) {
    directSubscribe(windowSizeClassHolder.windowSizeClassFlowable, DisposeOn.VIEW_DETACHED) {
        // The width is limited only when neither dimension is compact, such as a medium-width,
        // medium-height window; a compact height turns the limit off.
        view.setLimitWidthInLandscapeOrLargeScreen(
            it.windowWidthSizeClass != WindowWidthSizeClass.COMPACT && it.windowHeightSizeClass != WindowHeightSizeClass.COMPACT,
        )
    }
}
