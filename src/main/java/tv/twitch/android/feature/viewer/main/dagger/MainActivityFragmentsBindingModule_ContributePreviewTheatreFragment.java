/*
 * Registers PreviewTheatreFragment with Dagger Android through a scoped subcomponent that combines
 * six modules. The module declares the subcomponent as a child and binds its factory under the
 * fragment class. Each injection of the fragment builds a new subcomponent, and the scoped objects
 * of that subcomponent live as long as it does.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.theatre.dagger.module.PreviewTheatreFragmentModule;
import tv.twitch.android.feature.theatre.dagger.module.TheatreBindingsModule;
import tv.twitch.android.feature.theatre.preview.PreviewTheatreFragment;
import tv.twitch.android.shared.chat.dagger.ChatMessagesModule;
import tv.twitch.android.shared.community.points.dagger.CommunityPointsModule;
import tv.twitch.android.shared.player.presenters.dagger.PlayerModule;
import tv.twitch.android.shared.qna.pub.dagger.QnaCommonModule;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributePreviewTheatreFragment.PreviewTheatreFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributePreviewTheatreFragment {
  private MainActivityFragmentsBindingModule_ContributePreviewTheatreFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(PreviewTheatreFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PreviewTheatreFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for the preview theatre, which the theatre router opens for the onboarding's chosen
   * categories.
   */
  @FragmentScoped
  @Subcomponent(modules = {PreviewTheatreFragmentModule.class, PlayerModule.class, ChatMessagesModule.class,
      QnaCommonModule.class, CommunityPointsModule.class, TheatreBindingsModule.class})
  public interface PreviewTheatreFragmentSubcomponent extends AndroidInjector<PreviewTheatreFragment> {
    // The subcomponent above carries @FragmentScoped, so bindings of that scope in its modules are
    // built once per create call and shared within that fragment's graph. An unscoped subcomponent
    // could not hold them.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PreviewTheatreFragment> {
    }
  }
}
