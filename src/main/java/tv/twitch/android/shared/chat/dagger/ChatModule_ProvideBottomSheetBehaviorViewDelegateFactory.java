package tv.twitch.android.shared.chat.dagger;

import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate;

public final class ChatModule_ProvideBottomSheetBehaviorViewDelegateFactory implements Factory<BottomSheetBehaviorViewDelegate> {
    /**
     * The view delegate is built from the injected LayoutInflater. A null result throws.
     */
    public static BottomSheetBehaviorViewDelegate provideBottomSheetBehaviorViewDelegate(ChatModule chatModule, LayoutInflater layoutInflater) {
        return Preconditions.checkNotNullFromProvides(chatModule.provideBottomSheetBehaviorViewDelegate(layoutInflater));
    }
}
