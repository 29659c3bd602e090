/*
 * Supplies the navigation resolver for the clips sort-and-filter bottom sheet by delegating to
 * ProfileClipsListNavModule. Both get and the static helper end in the module's provider method.
 * The helper passes the result through Preconditions.checkNotNullFromProvides, so a null from the
 * module throws instead of reaching a consumer.
 */
package tv.twitch.android.shared.profile.clips.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ProfileClipsListNavModule_ProvideClipsSortAndFilterBottomSheetFactory implements Factory<NavigationResolver<NavigationDestination>> {
    // The module is kept and asked again on every get; nothing here caches the resolver, so each
    // call returns whatever the module produces at that moment.
    private final ProfileClipsListNavModule module;

    public ProfileClipsListNavModule_ProvideClipsSortAndFilterBottomSheetFactory(ProfileClipsListNavModule module) {
        this.module = module;
    }

    @Override
    public NavigationResolver<NavigationDestination> get() {
        return provideClipsSortAndFilterBottomSheet(this.module);
    }

    public static ProfileClipsListNavModule_ProvideClipsSortAndFilterBottomSheetFactory create(ProfileClipsListNavModule module) {
        return new ProfileClipsListNavModule_ProvideClipsSortAndFilterBottomSheetFactory(module);
    }

    public static NavigationResolver<NavigationDestination> provideClipsSortAndFilterBottomSheet(ProfileClipsListNavModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideClipsSortAndFilterBottomSheet());
    }
}
