package tv.twitch.android.feature.creator.main.menu

import dagger.Binds
import dagger.Module
import tv.twitch.android.routing.routers.menu.ViewerModeMenuHelper

/**
 * The viewer-mode menu of a main tab, for the tab's own graph: the helper tracks under the tab's
 * screen and subscreen names.
 */
@Module
abstract class ViewerModeMenuModule {
    @Binds
    abstract fun bindViewerModeMenuHelper(impl: ViewerModeMenuHelperImpl): ViewerModeMenuHelper
}
