/*
 * Static setters that each assign one dependency straight into a field of StoriesComposerActivity:
 * the input key event dispatcher, the volume key override repository, the named activity result
 * launchers, the fragment router, the context wrapper and the permission request launcher. Each
 * stores exactly the reference passed, with no null check, and no setter depends on another, so
 * they can run in any order.
 */
package tv.twitch.android.feature.stories.composer;

import android.content.ContextWrapper;

import javax.inject.Named;

import tv.twitch.android.core.activities.permissions.PermissionRequestLauncher;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.routing.routers.IFragmentRouter;
import tv.twitch.android.shared.activity.results.ActivityResultLaunchersModel;
import tv.twitch.android.shared.creator.briefs.data.models.ShouldOverrideVolumeKeysRepository;
import tv.twitch.android.shared.creator.briefs.data.models.StoriesInputKeyEvent;

public final class StoriesComposerActivity_MembersInjector {
    /**
     * Shares StoriesInputKeyEvent values through the dispatcher stored here.
     */
    public static void injectStoriesInputKeyEventDispatcher(StoriesComposerActivity storiesComposerActivity, SharedEventDispatcher<StoriesInputKeyEvent> sharedEventDispatcher) {
        storiesComposerActivity.storiesInputKeyEventDispatcher = sharedEventDispatcher;
    }

    public static void injectShouldOverrideVolumeKeysRepository(StoriesComposerActivity storiesComposerActivity, ShouldOverrideVolumeKeysRepository shouldOverrideVolumeKeysRepository) {
        storiesComposerActivity.shouldOverrideVolumeKeysRepository = shouldOverrideVolumeKeysRepository;
    }

    @Named("storiesComposerActivityResultLaunchers")
    public static void injectActivityResultLaunchers(StoriesComposerActivity storiesComposerActivity, ActivityResultLaunchersModel activityResultLaunchersModel) {
        storiesComposerActivity.activityResultLaunchers = activityResultLaunchersModel;
    }

    public static void injectFragmentRouter(StoriesComposerActivity storiesComposerActivity, IFragmentRouter iFragmentRouter) {
        storiesComposerActivity.fragmentRouter = iFragmentRouter;
    }

    public static void injectContextWrapper(StoriesComposerActivity storiesComposerActivity, ContextWrapper contextWrapper) {
        storiesComposerActivity.contextWrapper = contextWrapper;
    }

    public static void injectPermissionRequestLauncher(StoriesComposerActivity storiesComposerActivity, PermissionRequestLauncher permissionRequestLauncher) {
        storiesComposerActivity.permissionRequestLauncher = permissionRequestLauncher;
    }
}
