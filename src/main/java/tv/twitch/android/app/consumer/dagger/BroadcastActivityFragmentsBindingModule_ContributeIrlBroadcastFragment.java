/*
 * Lets IrlBroadcastFragment receive its dependencies through dagger-android. The map entry below
 * ties the fragment's class to the factory of a subcomponent, and the dispatching injector looks
 * that class up when the fragment asks to be injected. Each injection creates a new subcomponent
 * instance from the listed modules. Because the subcomponent is @FragmentScoped, bindings with
 * that scope are shared within one fragment instance but never across two fragments.
 */
package tv.twitch.android.app.consumer.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.broadcast.irl.IrlBroadcastFragment;
import tv.twitch.android.feature.broadcast.irl.dagger.IrlBroadcastFeedbackFormModule;
import tv.twitch.android.feature.broadcast.irl.dagger.IrlBroadcastFragmentModule;
import tv.twitch.android.feature.broadcast.irl.dagger.IrlBroadcastScenesModule;
import tv.twitch.android.shared.broadcast.ivs.sdk.dagger.IrlBroadcastSessionModule;
import tv.twitch.android.shared.chat.dagger.ChatMessagesModule;
import tv.twitch.android.shared.community.points.dagger.CommunityPointsModule;
import tv.twitch.android.shared.qna.pub.dagger.QnaCommonModule;
import tv.twitch.android.shared.qna.pub.dagger.QnaDataModule;

/**
 * Naming the subcomponent here lets any component that includes this module bind its Factory,
 * which the map entry below needs.
 */
@Module(subcomponents = BroadcastActivityFragmentsBindingModule_ContributeIrlBroadcastFragment.IrlBroadcastFragmentSubcomponent.class)
public abstract class BroadcastActivityFragmentsBindingModule_ContributeIrlBroadcastFragment {
  /**
   * Never instantiated; the class only carries Dagger declarations.
   */
  private BroadcastActivityFragmentsBindingModule_ContributeIrlBroadcastFragment() {
  }

  /**
   * Puts the factory into the class-keyed injector map under the fragment's exact class, so an
   * instance is matched by its own class.
   */
  @Binds
  @IntoMap
  @ClassKey(IrlBroadcastFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      IrlBroadcastFragmentSubcomponent.Factory factory);

  /**
   * Injects IrlBroadcastFragment; one subcomponent is generated per contributed type.
   */
  @FragmentScoped
  @Subcomponent(
      modules = {
          IrlBroadcastFragmentModule.class,
          IrlBroadcastScenesModule.class,
          IrlBroadcastFeedbackFormModule.class,
          IrlBroadcastSessionModule.class,
          ChatMessagesModule.class,
          CommunityPointsModule.class,
          QnaCommonModule.class,
          QnaDataModule.class
      }
  )
  public interface IrlBroadcastFragmentSubcomponent extends AndroidInjector<IrlBroadcastFragment> {
    // Dagger implements this; its create call takes the fragment instance and binds it inside the
    // subcomponent, so the modules can depend on the fragment itself.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IrlBroadcastFragment> {
    }
  }
}
