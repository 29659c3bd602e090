/*
 * Describes a chat overlay as a title, an intro and up to six instruction steps, each an icon with
 * text. The sealed base supplies defaults for title, intro, step1, step3 and step4. Each of the
 * three data subclasses sets step2, step5 and step6 and may override the open defaults. A null
 * step leaves that step out.
 */
package tv.twitch.android.shared.gueststar

import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.resources.R as DrawableR
import tv.twitch.android.core.ui.kit.resources.R as UiKitResources

sealed class RequestsChatOverlayType {
    open val title = StringResource.fromStringId(R.string.request_to_join_title)
    open val intro = StringResource.fromStringId(R.string.request_to_join_intro)
    /**
     * step1 is not open, so every variant shares the same phone icon and text.
     */
    val step1 = InstructionItem(
        DrawableR.drawable.ic_device_phone,
        StringResource.fromStringId(R.string.request_to_join_phone_verified)
    )

    /**
     * RequestToJoin and AudioOnly take this from the caller with no default, while DropIns
     * defaults it to null.
     */
    abstract val step2: InstructionItem?
    open val step3 = InstructionItem(
        icon = DrawableR.drawable.ic_introduction,
        text = StringResource.fromStringId(R.string.request_to_join_click_request)
    )
    /**
     * Only DropIns overrides this, with a timer item; the other two variants keep null.
     */
    open val step4: InstructionItem? = null
    abstract val step5: InstructionItem
    /**
     * Nullable here, but RequestToJoin and AudioOnly narrow it to a non-null warning item; DropIns
     * leaves it null.
     */
    abstract val step6: InstructionItem?

    data class RequestToJoin(
        override val step2: InstructionItem?,
        override val step5: InstructionItem = InstructionItem(
            DrawableR.drawable.ic_broadcast,
            StringResource.fromStringId(R.string.request_to_join_mic_and_camera)
        ),
        override val step6: InstructionItem =  InstructionItem(
            DrawableR.drawable.ic_warning,
            StringResource.fromStringId(R.string.request_to_join_inactivity_warning)
        )
    ): RequestsChatOverlayType()

    /**
     * Differs from RequestToJoin only in its default step5, which uses a microphone icon and
     * mic-only text.
     */
    data class AudioOnly(
        override val step2: InstructionItem?,
        override val step5: InstructionItem = InstructionItem(
            DrawableR.drawable.ic_microphone_uv,
            StringResource.fromStringId(R.string.request_to_join_mic_only)
        ),
        override val step6: InstructionItem =  InstructionItem(
            DrawableR.drawable.ic_warning,
            StringResource.fromStringId(R.string.request_to_join_inactivity_warning)
        )
    ): RequestsChatOverlayType()

    /**
     * Every parameter has a default, so DropIns() builds the full layout, replacing title, intro
     * and step3 and adding step4.
     */
    data class DropIns(
        override val title: StringResource = StringResource.fromStringId(R.string.drop_ins_chat_overlay_title),
        override val intro: StringResource = StringResource.fromStringId(R.string.drop_ins_chat_overlay_intro_fallback),
        override val step2: InstructionItem? = null,
        override val step3: InstructionItem = InstructionItem(
            icon = UiKitResources.drawable.user_guest_star,
            text = StringResource.fromStringId(R.string.drop_ins_chat_overlay_collab_text)
        ),
        override val step4: InstructionItem =InstructionItem(
            UiKitResources.drawable.timer,
            StringResource.fromStringId(R.string.drop_ins_chat_overlay_expiration_text)
        ),
        override val step5: InstructionItem = InstructionItem(
            DrawableR.drawable.ic_broadcast,
            StringResource.fromStringId(R.string.request_to_join_mic_and_camera)
        ),
        override val step6: InstructionItem? = null
    ): RequestsChatOverlayType()
}
