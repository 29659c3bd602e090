/*
 * Provides the SharedEventDispatcher of ViewAlertCustomizationAccordionEvent to Dagger through the
 * Provider contract. get() delegates to a static method, which calls the MessageInputDataModule
 * companion and passes the returned dispatcher through Dagger's null check. Nothing is cached in
 * this factory, so sharing of one dispatcher across consumers rests on what the module method
 * returns.
 */
package tv.twitch.android.shared.messageinput.impl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.messageinput.pub.tray.ViewAlertCustomizationAccordionEvent;

public final class MessageInputDataModule_Companion_ProvideViewAlertCustomizationAccordionEventDispatcher$shared_messageinput_impl_releaseFactory implements Factory<SharedEventDispatcher<ViewAlertCustomizationAccordionEvent>> {
    @Override // javax.inject.Provider
    public SharedEventDispatcher<ViewAlertCustomizationAccordionEvent> get() {
        return provideViewAlertCustomizationAccordionEventDispatcher$shared_messageinput_impl_release();
    }

    /**
     * Rejects a null from the module with NullPointerException, so consumers never see a null
     * dispatcher.
     */
    public static SharedEventDispatcher<ViewAlertCustomizationAccordionEvent> provideViewAlertCustomizationAccordionEventDispatcher$shared_messageinput_impl_release() {
        return Preconditions.checkNotNullFromProvides(MessageInputDataModule.Companion.provideViewAlertCustomizationAccordionEventDispatcher$shared_messageinput_impl_release());
    }

    /**
     * Each call returns a new stateless factory; since get() reads no fields, the instances are
     * equivalent.
     */
    public static MessageInputDataModule_Companion_ProvideViewAlertCustomizationAccordionEventDispatcher$shared_messageinput_impl_releaseFactory create() {
        return new MessageInputDataModule_Companion_ProvideViewAlertCustomizationAccordionEventDispatcher$shared_messageinput_impl_releaseFactory();
    }
}
