/*
 * Sets the priority fragment's presenter field to the given AutohostPriorityPresenter with a
 * single direct assignment.
 */
package tv.twitch.android.feature.channelprefs.autohost.priority;

public final class AutohostPriorityFragment_MembersInjector {
    public static void injectPresenter(AutohostPriorityFragment autohostPriorityFragment, AutohostPriorityPresenter autohostPriorityPresenter) {
        autohostPriorityFragment.presenter = autohostPriorityPresenter;
    }
}
