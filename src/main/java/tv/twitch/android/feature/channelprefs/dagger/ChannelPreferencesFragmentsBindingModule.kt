/*
 * Declares one injector method per channel preference screen; the return type names the fragment
 * that the matching ChannelPreferencesFragmentsBindingModule_Contribute class then binds under its
 * class key.
 */
package tv.twitch.android.feature.channelprefs.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.AutohostListFragment
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.edit.AutohostListEditDialogFragment
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.search.AutohostListSearchDialogFragment
import tv.twitch.android.feature.channelprefs.autohost.main.AutohostMainSettingsFragment
import tv.twitch.android.feature.channelprefs.autohost.priority.AutohostPriorityFragment
import tv.twitch.android.feature.channelprefs.channelsettings.ChannelSettingsFragment
import tv.twitch.android.feature.channelprefs.emotes.EmoteSettingsPrefixFragment
import tv.twitch.android.feature.channelprefs.emotes.EmotesSettingsFragment
import tv.twitch.android.feature.channelprefs.main.ChannelPreferencesMainFragment
import tv.twitch.android.feature.channelprefs.raids.RaidSettingsFragment
import tv.twitch.android.feature.creator.raid.settings.CreatorRaidSettingsFragment

/**
 * The channel preferences activity's screens, each injected by its own subcomponent (see the
 * ChannelPreferencesFragmentsBindingModule_Contribute* modules) with its fragment module.
 */
@Module
abstract class ChannelPreferencesFragmentsBindingModule {
    /**
     * Only this entry and the search dialog's list a module, and each such module supplies the
     * dialog's DialogDismissDelegate.
     */
    @ContributesAndroidInjector(modules = [AutohostListEditModule::class])
    abstract fun contributeAutohostListEditDialogFragment(): AutohostListEditDialogFragment

    /**
     * With no module listed, the fragment's subcomponent gets only its parent's bindings and the
     * fragment itself.
     */
    @ContributesAndroidInjector
    abstract fun contributeAutohostListFragment(): AutohostListFragment

    @ContributesAndroidInjector(modules = [AutohostListSearchModule::class])
    abstract fun contributeAutohostListSearchDialogFragment(): AutohostListSearchDialogFragment

    @ContributesAndroidInjector
    abstract fun contributeAutohostMainSettingsFragment(): AutohostMainSettingsFragment

    @ContributesAndroidInjector
    abstract fun contributeAutohostPriorityFragment(): AutohostPriorityFragment

    /**
     * The matching module's class name is built from this method name, not from the fragment type.
     */
    @ContributesAndroidInjector
    abstract fun contributeChannelPreferencesMainSettingsFragment(): ChannelPreferencesMainFragment

    @ContributesAndroidInjector
    abstract fun contributeChannelSettingsFragment(): ChannelSettingsFragment

    /**
     * Although the fragment lives in the creator raid package, it is injected through this module
     * like the others.
     */
    @ContributesAndroidInjector
    abstract fun contributeCreatorRaidSettingsFragment(): CreatorRaidSettingsFragment

    /**
     * Each fragment type appears once; a second method for the same type would put two factories
     * under one class key, which Dagger rejects.
     */
    @ContributesAndroidInjector
    abstract fun contributeEmoteSettingsPrefixFragment(): EmoteSettingsPrefixFragment

    @ContributesAndroidInjector
    abstract fun contributeEmotesFragment(): EmotesSettingsFragment

    @ContributesAndroidInjector
    abstract fun contributeRaidSettingsFragment(): RaidSettingsFragment
}
