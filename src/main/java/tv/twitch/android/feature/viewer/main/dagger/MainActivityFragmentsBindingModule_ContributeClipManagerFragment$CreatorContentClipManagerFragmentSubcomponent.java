package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.creator.content.clipmanager.CreatorContentClipManagerFragment;

/**
 * Subcomponent that injects CreatorContentClipManagerFragment. The method name says ClipManager,
 * but the bound type is this class.
 */
public interface MainActivityFragmentsBindingModule_ContributeClipManagerFragment$CreatorContentClipManagerFragmentSubcomponent extends AndroidInjector<CreatorContentClipManagerFragment> {
}
