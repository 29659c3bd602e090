package tv.twitch.android.feature.collections.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.collections.channel.CollectionsListForChannelFragment;

/**
 * Injector for the channel collections list fragment; it declares nothing beyond AndroidInjector.
 */
public interface CollectionsFragmentBindingModule_ContributeCollectionsListForChannelFragment$CollectionsListForChannelFragmentSubcomponent extends AndroidInjector<CollectionsListForChannelFragment> {
}
