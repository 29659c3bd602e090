/*
 * Fills the injectable fields of a StreamManagerFragment, with one static method for each field.
 * Each method assigns its argument straight to the field. None checks for null or depends on
 * another, so they can run in any order, and a field keeps its earlier value until its method
 * runs.
 */
package tv.twitch.android.feature.stream.manager;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.core.activities.backpress.BackPressManager;
import tv.twitch.android.core.fragments.HasCollapsibleActionBar;
import tv.twitch.android.models.channel.ChannelInfo;
import tv.twitch.android.routing.routers.StreamManagerRouter;
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarPresenter;
import tv.twitch.android.shared.ui.elements.util.TransitionHelper;

public final class StreamManagerFragment_MembersInjector {
    /**
     * Direct field writes need the fragment fields to be visible from this package, so they cannot
     * be private.
     */
    public static void injectBackPressManager(StreamManagerFragment fragment, BackPressManager backPressManager) {
        fragment.backPressManager = backPressManager;
    }

    /**
     * Stores the ChannelInfo as given; a null argument is stored as null.
     */
    public static void injectChannelInfo(StreamManagerFragment fragment, ChannelInfo channelInfo) {
        fragment.channelInfo = channelInfo;
    }

    public static void injectCreatorModeToolbarPresenter(StreamManagerFragment fragment, CreatorModeToolbarPresenter creatorModeToolbarPresenter) {
        fragment.creatorModeToolbarPresenter = creatorModeToolbarPresenter;
    }

    /**
     * Takes the nested Experience.Helper type, not Experience itself.
     */
    public static void injectExperienceHelper(StreamManagerFragment fragment, Experience.Helper experienceHelper) {
        fragment.experienceHelper = experienceHelper;
    }

    public static void injectHasCollapsibleActionBar(StreamManagerFragment fragment, HasCollapsibleActionBar hasCollapsibleActionBar) {
        fragment.hasCollapsibleActionBar = hasCollapsibleActionBar;
    }

    /**
     * Calling this twice replaces the first menu with the second; nothing else reads or changes it
     * here.
     */
    public static void injectStreamManagerMenu(StreamManagerFragment fragment, StreamManagerMenu streamManagerMenu) {
        fragment.streamManagerMenu = streamManagerMenu;
    }

    /**
     * Only the reference is set; attaching or starting the presenter is left to the fragment.
     */
    public static void injectStreamManagerPresenter(StreamManagerFragment fragment, StreamManagerPresenter streamManagerPresenter) {
        fragment.streamManagerPresenter = streamManagerPresenter;
    }

    public static void injectStreamManagerRouter(StreamManagerFragment fragment, StreamManagerRouter streamManagerRouter) {
        fragment.streamManagerRouter = streamManagerRouter;
    }

    public static void injectTransitionHelper(StreamManagerFragment fragment, TransitionHelper transitionHelper) {
        fragment.transitionHelper = transitionHelper;
    }
}
