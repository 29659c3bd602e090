/*
 * Writes an Experience and a TagSearchPresenter straight into a TagSearchFragment's fields. The
 * two setters are independent and can run in either order, and each replaces any earlier value.
 */
package tv.twitch.android.shared.tags.search;

import tv.twitch.android.app.core.Experience;

public final class TagSearchFragment_MembersInjector {
    public static void injectExperience(TagSearchFragment tagSearchFragment, Experience experience) {
        tagSearchFragment.experience = experience;
    }

    public static void injectPresenter(TagSearchFragment tagSearchFragment, TagSearchPresenter tagSearchPresenter) {
        tagSearchFragment.presenter = tagSearchPresenter;
    }
}
