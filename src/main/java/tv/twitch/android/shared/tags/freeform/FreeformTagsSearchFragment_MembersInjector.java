/*
 * Sets the presenter field of a FreeformTagsSearchFragment to the given
 * FreeformTagsContainerPresenter, replacing any value already there.
 */
package tv.twitch.android.shared.tags.freeform;

public final class FreeformTagsSearchFragment_MembersInjector {
    public static void injectPresenter(FreeformTagsSearchFragment freeformTagsSearchFragment, FreeformTagsContainerPresenter freeformTagsContainerPresenter) {
        freeformTagsSearchFragment.presenter = freeformTagsContainerPresenter;
    }
}
