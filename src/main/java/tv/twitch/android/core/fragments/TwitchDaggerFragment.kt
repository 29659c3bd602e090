package tv.twitch.android.core.fragments

import android.content.Context
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The base class that supports Dagger injection in fragments for RxMVP use.
 */
open class TwitchDaggerFragment : TwitchMvpFragment(), HasAndroidInjector {

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return childFragmentInjector
    }

    override fun onAttach(context: Context) {
        // Injection has to happen before super.onAttach so that child fragments being restored
        // can already find the injector.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
