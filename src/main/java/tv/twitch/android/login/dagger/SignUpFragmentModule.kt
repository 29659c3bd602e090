/*
 * Supplies the sign-up screen's Dagger bindings: a bottom sheet view delegate inflated from the
 * injected LayoutInflater, a Calendar for the birth date picker, and the LoginSignUp display type
 * for the KFTC disclaimer.
 */
package tv.twitch.android.login.dagger

import android.view.LayoutInflater
import dagger.Module
import dagger.Provides
import java.util.Calendar
import javax.inject.Named
import tv.twitch.android.shared.legal.kftc.KftcPresenter
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate

@Module
class SignUpFragmentModule {
    @Provides
    fun provideBottomSheetBehaviorViewDelegate(layoutInflater: LayoutInflater): BottomSheetBehaviorViewDelegate {
        // The binding has no scope, so each injection site gets a newly inflated delegate.
        return BottomSheetBehaviorViewDelegate.inflate(layoutInflater)
    }

    /** The current time, the upper bound the birth date picker is measured from. */
    @Provides
    fun provideCalendar(): Calendar = Calendar.getInstance()

    @Provides
    @Named(value = "kftcDisclaimerDisplayType")
    fun provideKftcDisclaimerDisplayType(): KftcPresenter.DisplayType = KftcPresenter.DisplayType.LoginSignUp
}
