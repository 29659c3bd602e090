/*
 * Supplies the publisher through which the compose-unban-request dialog reports
 * RequestUpdatedEvent results. A fragment is taken from its provider only when get() runs, so
 * building this factory does not touch the fragment. The fragment is handed to the module's
 * provideFragmentResultPublisher, and that method's result is null-checked before it is returned.
 * Callers never receive a null publisher from either get() or the static method.
 */
package tv.twitch.android.shared.chat.banned;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.fragments.result.FragmentResultPublisher;

public final class ComposeUnbanRequestDialogModule_ProvideFragmentResultPublisherFactory implements Factory<FragmentResultPublisher<ComposeUnbanRequestDialogPresenter.RequestUpdatedEvent>> {
    private final ComposeUnbanRequestDialogModule module;
    private final Provider<ComposeUnbanRequestDialogFragment> composeUnbanRequestDialogFragmentProvider;

    public ComposeUnbanRequestDialogModule_ProvideFragmentResultPublisherFactory(ComposeUnbanRequestDialogModule module, Provider<ComposeUnbanRequestDialogFragment> composeUnbanRequestDialogFragmentProvider) {
        this.module = module;
        this.composeUnbanRequestDialogFragmentProvider = composeUnbanRequestDialogFragmentProvider;
    }

    /**
     * Each call fetches the fragment and reruns the module method. Whether two calls yield the
     * same publisher depends on the module and on the fragment provider.
     */
    @Override
    public FragmentResultPublisher<ComposeUnbanRequestDialogPresenter.RequestUpdatedEvent> get() {
        return provideFragmentResultPublisher(this.module, this.composeUnbanRequestDialogFragmentProvider.get());
    }

    public static ComposeUnbanRequestDialogModule_ProvideFragmentResultPublisherFactory create(ComposeUnbanRequestDialogModule module, Provider<ComposeUnbanRequestDialogFragment> composeUnbanRequestDialogFragmentProvider) {
        return new ComposeUnbanRequestDialogModule_ProvideFragmentResultPublisherFactory(module, composeUnbanRequestDialogFragmentProvider);
    }

    /**
     * Static form of get() for callers that already hold both inputs. A null return from the
     * module becomes a NullPointerException thrown here.
     */
    public static FragmentResultPublisher<ComposeUnbanRequestDialogPresenter.RequestUpdatedEvent> provideFragmentResultPublisher(ComposeUnbanRequestDialogModule composeUnbanRequestDialogModule, ComposeUnbanRequestDialogFragment composeUnbanRequestDialogFragment) {
        return Preconditions.checkNotNullFromProvides(composeUnbanRequestDialogModule.provideFragmentResultPublisher(composeUnbanRequestDialogFragment));
    }
}
