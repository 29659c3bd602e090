/*
 * Maps AutohostListSearchDialogFragment's class to the factory of its own subcomponent, which
 * includes AutohostListSearchModule, so each injection of that dialog builds a subcomponent whose
 * DialogDismissDelegate closes that very dialog.
 */
package tv.twitch.android.feature.channelprefs.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.channelprefs.autohost.hostinglist.search.AutohostListSearchDialogFragment;

@Module(subcomponents = ChannelPreferencesFragmentsBindingModule_ContributeAutohostListSearchDialogFragment.AutohostListSearchDialogFragmentSubcomponent.class)
public abstract class ChannelPreferencesFragmentsBindingModule_ContributeAutohostListSearchDialogFragment {
  /**
   * Private and empty: the class is only read for its annotations.
   */
  private ChannelPreferencesFragmentsBindingModule_ContributeAutohostListSearchDialogFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(AutohostListSearchDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AutohostListSearchDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects members into AutohostListSearchDialogFragment through AndroidInjector.
   */
  @Subcomponent(modules = AutohostListSearchModule.class)
  public interface AutohostListSearchDialogFragmentSubcomponent extends AndroidInjector<AutohostListSearchDialogFragment> {
    /**
     * Dagger implements this interface; create binds the passed fragment, which the search
     * module's provider then takes as its parameter.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AutohostListSearchDialogFragment> {
    }
  }
}
