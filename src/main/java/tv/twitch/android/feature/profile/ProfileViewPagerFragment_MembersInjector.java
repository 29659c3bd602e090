/*
 * Sets five dependencies on the profile view pager fragment, from its presenter and menu item
 * provider to an experiment helper and a dispatching Dagger injector. Each method is a single
 * field write with no check, so null is stored as is, and a repeat call replaces the earlier
 * value. No method reads another's field, so their order does not matter.
 */
package tv.twitch.android.feature.profile;

import dagger.android.DispatchingAndroidInjector;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.provider.experiments.helpers.MeowSubsExperiment;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider;

public final class ProfileViewPagerFragment_MembersInjector {
    public static void injectExperience(ProfileViewPagerFragment profileViewPagerFragment, Experience experience) {
        profileViewPagerFragment.experience = experience;
    }

    public static void injectMenuItemProvider(ProfileViewPagerFragment profileViewPagerFragment, PrimaryFragmentActivityMenuItemProvider primaryFragmentActivityMenuItemProvider) {
        profileViewPagerFragment.menuItemProvider = primaryFragmentActivityMenuItemProvider;
    }

    public static void injectMeowSubsExperiment(ProfileViewPagerFragment profileViewPagerFragment, MeowSubsExperiment meowSubsExperiment) {
        profileViewPagerFragment.meowSubsExperiment = meowSubsExperiment;
    }

    public static void injectProfileViewPagerPresenter(ProfileViewPagerFragment profileViewPagerFragment, ProfileViewPagerPresenter profileViewPagerPresenter) {
        profileViewPagerFragment.profileViewPagerPresenter = profileViewPagerPresenter;
    }

    /**
     * Typed over Object, the dispatching injector can route member injection for any type it holds
     * a binding for, not only fragments.
     */
    public static void injectSupportFragmentInjector(ProfileViewPagerFragment profileViewPagerFragment, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        profileViewPagerFragment.supportFragmentInjector = dispatchingAndroidInjector;
    }
}
