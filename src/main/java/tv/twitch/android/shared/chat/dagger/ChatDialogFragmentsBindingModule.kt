/*
 * Registers each chat dialog fragment with dagger.android. Every ContributesAndroidInjector method
 * produces a subcomponent for one fragment type, built with the module it lists, and puts that
 * subcomponent's factory in the map that AndroidInjection searches by the fragment's class. When
 * one of these fragments injects itself, the matching factory receives the fragment instance, so
 * the listed module can read that fragment's own arguments.
 */
package tv.twitch.android.shared.chat.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector
import tv.twitch.android.shared.chat.banned.ComposeUnbanRequestDialogFragment
import tv.twitch.android.shared.chat.banned.ComposeUnbanRequestDialogModule
import tv.twitch.android.shared.chat.chatfilters.ChatFilterConfirmationFragment
import tv.twitch.android.shared.chat.chatuserdialog.ChatUserDialogFragment
import tv.twitch.android.shared.chat.emotecard.EmoteCardDialogFragment
import tv.twitch.android.shared.chat.emotecard.EmoteCardDialogFragmentModule
import tv.twitch.android.shared.chat.ignorereason.IgnoreReasonDialogFragment
import tv.twitch.android.shared.chat.moderation.ModerationActionBottomSheetFragment
import tv.twitch.android.shared.chat.moderation.ModerationActionDialogModule
import tv.twitch.android.shared.extensions.ExtensionDetailDialogFragment
import tv.twitch.android.shared.extensions.dagger.ExtensionDetailDialogFragmentModule
import tv.twitch.android.shared.messageinput.impl.chatrestrictions.ChatRestrictionsBottomSheetFragment
import tv.twitch.android.shared.messageinput.impl.chatrestrictions.ChatRestrictionsBottomSheetModule

/**
 * The dialogs that chat opens over its host activity (moderation, unban request, chat restrictions, chat filter
 * confirmation, extension details, emote card, chatter card, ignore reason), each injected by its own subcomponent
 * (see the ChatDialogFragmentsBindingModule_Contribute* modules).
 */
@Module
abstract class ChatDialogFragmentsBindingModule {
    /**
     * The method's return type, not its name, decides which fragment class the map entry is keyed
     * on.
     */
    @ContributesAndroidInjector(modules = [ModerationActionDialogModule::class])
    abstract fun contributeModerationActionBottomSheetFragment(): ModerationActionBottomSheetFragment

    @ContributesAndroidInjector(modules = [ComposeUnbanRequestDialogModule::class])
    abstract fun contributeComposeUnbanRequestDialogFragment(): ComposeUnbanRequestDialogFragment

    /**
     * The fragment and its module both live in the message input package, yet the binding is
     * registered with the chat dialogs here.
     */
    @ContributesAndroidInjector(modules = [ChatRestrictionsBottomSheetModule::class])
    abstract fun contributeChatRestrictionsBottomSheetFragment(): ChatRestrictionsBottomSheetFragment

    /**
     * ChatFiltersConfirmationFragmentModule reads channel_info, message_id and tracking_info from
     * this fragment's arguments; injection fails with an IllegalArgumentException if any of them
     * is missing.
     */
    @ContributesAndroidInjector(modules = [ChatFiltersConfirmationFragmentModule::class])
    abstract fun contributeChatFilterConfirmationFragment(): ChatFilterConfirmationFragment

    @ContributesAndroidInjector(modules = [ExtensionDetailDialogFragmentModule::class])
    abstract fun contributeExtensionDetailDialogFragment(): ExtensionDetailDialogFragment

    @ContributesAndroidInjector(modules = [EmoteCardDialogFragmentModule::class])
    abstract fun contributeEmoteCardDialogFragment(): EmoteCardDialogFragment

    /**
     * ChatUserDialogFragmentModule requires the fragment's arguments and a ChatUserDialogInfo
     * stored in them under CHAT_USER_DIALOG_INFO; without either, injection throws.
     */
    @ContributesAndroidInjector(modules = [ChatUserDialogFragmentModule::class])
    abstract fun contributeChatUserDialogFragment(): ChatUserDialogFragment

    @ContributesAndroidInjector(modules = [IgnoreReasonDialogModule::class])
    abstract fun contributeIgnoreReasonDialogFragment(): IgnoreReasonDialogFragment
}
