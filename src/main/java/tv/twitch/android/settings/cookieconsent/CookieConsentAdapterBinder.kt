/*
 * Builds the recycler rows for the cookie consent settings screen and for its per-item details
 * page, and pushes them into the shared TwitchAdapter. bindState turns a view state into one
 * header copy row followed by one row per view item, choosing the row type by item kind. When an
 * accordion opens or closes, it then reports the inserted or removed range so the list can
 * animate. bindDetailsPageState builds a title row, an optional cookie lifespan row, body text and
 * an optional policy link row. Row interactions leave through two event dispatchers, which callers
 * subscribe to via the two observer methods.
 */
package tv.twitch.android.settings.cookieconsent

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.LeadingMarginSpan
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.privacy.ConsentFeature
import tv.twitch.android.models.privacy.ConsentPurpose
import tv.twitch.android.models.privacy.ConsentSpecialFeature
import tv.twitch.android.models.privacy.ConsentSpecialPurpose
import tv.twitch.android.models.privacy.TrackingVendor
import tv.twitch.android.models.privacy.VendorConsentSetting
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.shared.ui.menus.message.MenuMessageModel
import tv.twitch.android.shared.ui.menus.message.MessageRecyclerItem
import tv.twitch.android.settings.cookieconsent.CookieConsentViewDelegate.AccordionChangeStatus
import tv.twitch.android.settings.cookieconsent.CookieConsentViewDelegate.AccordionType
import tv.twitch.android.settings.cookieconsent.CookieConsentViewDelegate.CookieSection
import tv.twitch.android.util.toHtmlSpanned

/**
 * Holds no list state of its own: every bind rebuilds all rows from the given state, and the
 * adapter and dispatchers are shared with whoever injected them. activity is needed only to launch
 * the browser from the header link, while context resolves every string, plural and dimension.
 */
class CookieConsentAdapterBinder @Inject constructor(
    val activity: FragmentActivity,
    private val context: Context,
    val twitchAdapter: TwitchAdapter,
    private val eventDispatcher: EventDispatcher<CookieConsentStateUpdateEvent>,
    private val detailsPageEventDispatcher: EventDispatcher<CookieConsentDetailsPresenter.UpdateEvent>,
    private val annotationSpanHelper: AnnotationSpanHelper,
    private val browserRouter: BrowserRouter
) {

    /**
     * Rebuilds the whole row list, then chooses how to tell the adapter about the change. A plain
     * update covers ordinary changes, while an accordion change also gets an explicit range
     * notification.
     */
    fun bindState(viewDelegateState: CookieConsentViewDelegate.ViewState) {
        // The list is rebuilt in every case, so the accordion branch only adds a notification on
        // top of the new items.
        val newItems = createListOfRecyclerItems(viewDelegateState)
        when (val accordionChangeStatus = viewDelegateState.accordionChangeStatus) {
            is AccordionChangeStatus.NoChange -> twitchAdapter.updateItems(newItems)
            is AccordionChangeStatus.Changing -> {
                // The items are swapped before the range is reported, so the adapter already holds
                // the expanded or collapsed list when the insert or remove notice arrives.
                twitchAdapter.updateItems(newItems)
                if (accordionChangeStatus.isExpanding) {
                    // Expanding accordion at position 4 with 3 items under it inserts positions 5,
                    // 6 and 7, right after the accordion row. These are adapter positions, so
                    // accordionPosition must be counted in the list built here, whose first row is
                    // the header copy.
                    twitchAdapter.notifyItemRangeInserted(
                        accordionChangeStatus.accordionInfo.accordionPosition + 1,
                        accordionChangeStatus.accordionInfo.numberOfItemsUnderIt
                    )
                } else {
                    // The collapse mirrors the expand: the same count of rows, starting one past
                    // the accordion, is reported as removed.
                    twitchAdapter.notifyItemRangeRemoved(
                        accordionChangeStatus.accordionInfo.accordionPosition + 1,
                        accordionChangeStatus.accordionInfo.numberOfItemsUnderIt
                    )
                }
            }
        }

    }

    /**
     * Unlike bindState, this replaces the items outright with setAdapterItems and sends no range
     * notification, since a details page is always a fresh list for one item.
     */
    fun bindDetailsPageState(cookieConsentItem: CookieConsentItem) {
        twitchAdapter.setAdapterItems(
            createDetailsPageRecyclerItems(cookieConsentItem)
        )
    }

    /**
     * Emits the events raised by rows on the main list; every row item built in
     * createListOfRecyclerItems gets this same dispatcher.
     */
    fun itemEventObserver(): Flowable<CookieConsentStateUpdateEvent> {
        return eventDispatcher.eventObserver()
    }

    /**
     * Emits details-page events, currently only the policy link click pushed from
     * createDetailsPageRecyclerItems.
     */
    fun detailsPageItemEventObserver(): Flowable<CookieConsentDetailsPresenter.UpdateEvent> {
        return detailsPageEventDispatcher.eventObserver()
    }

    /**
     * Assembles the details page in a fixed order: a title row, a cookie lifespan row for TCF
     * vendors only, zero or more text rows, then a link row for vendors that have one. Each block
     * is picked by a when over the item kind, so a new CookieConsentItem subtype must be handled
     * in each of these three whens.
     */
    private fun createDetailsPageRecyclerItems(cookieConsentItem: CookieConsentItem): MutableList<RecyclerAdapterItem> {
        val recyclerItems = mutableListOf<RecyclerAdapterItem>()
        //Title
        val title = when (cookieConsentItem) {
            is CookieConsentItem.SectionHeader -> {
                // Sections reuse the same title as their header row on the main list.
                getTitleFromSection(cookieConsentItem.section)
            }
            is CookieConsentItem.IabDetail -> {
                // The IAB details page has a fixed title, unlike the main-list IAB row, whose
                // title depends on isCertified.
                context.getString(R.string.iab_details_title)
            }
            is CookieConsentItem.CookieConsentVendor -> {
                // Vendors and purposes also reuse their main-list titles, so a row and its details
                // page always show the same name.
                getTitleFromVendor(cookieConsentItem)
            }
            is CookieConsentItem.Purpose -> {
                // A purpose takes its title straight from its IAB information name rather than
                // from a string resource.
                getTitleFromPurpose(cookieConsentItem)
            }
            is CookieConsentItem.Accordion -> {
                ""
            }
        }
        // The title row is added even for an Accordion item, whose title is an empty string, so
        // every details page starts with one title row.
        recyclerItems.add(
            MessageRecyclerItem(
                context,
                MenuMessageModel(
                    title,
                    Gravity.START,
                    ResourcesR.style.TitleLarge
                )
            )
        )

        //Cookie lifespan
        if (cookieConsentItem is CookieConsentItem.CookieConsentVendor) {
            (cookieConsentItem.vendorSetting as? VendorConsentSetting.CookieVenderConsentSetting.TCFCookieVendorConsentSetting)?.let { tcfSetting ->
                val cookieLifespan = tcfSetting.cookieMaxAgeDays.toInt()
                // The day count is both the plural selector and the format argument. For example,
                // 30 days picks the plural form for 30 and substitutes 30 into it.
                // cookieMaxAgeDays is converted with toInt() before the lookup.
                val cookieLifespanText = context.resources.getQuantityString(
                    R.plurals.cookie_lifespan_description,
                    cookieLifespan,
                    cookieLifespan
                )
                // Only TCF vendor settings reach this; other vendor settings and every non-vendor
                // item skip the lifespan row.
                recyclerItems.add(
                    MessageRecyclerItem(
                        context,
                        MenuMessageModel(
                            cookieLifespanText,
                            Gravity.START,
                            ResourcesR.style.SubtitleTextSmaller
                        )
                    )
                )
            }
        }

        //Text copy
        val copyList = when (cookieConsentItem) {
            is CookieConsentItem.SectionHeader -> {
                // Only the OPERATIONAL section returns any text; every other section yields an
                // empty list, leaving just the title.
                getDetailsPageTextCopyFromSection(cookieConsentItem.section)
            }
            is CookieConsentItem.IabDetail -> {
                // A single paragraph parsed from HTML.
                getIabDetailsPageTextCopy()
            }
            is CookieConsentItem.CookieConsentVendor -> {
                // Lists purposes, special purposes, features and special features, each under its
                // own header; see getDetailPageTextFromVendor.
                getDetailPageTextFromVendor(cookieConsentItem.vendorSetting)
            }
            is CookieConsentItem.Purpose -> {
                // Each illustration becomes its own bullet row.
                getDetailPageTextFromPurpose(cookieConsentItem.iabInformation.illustrations)
            }
            is CookieConsentItem.Accordion -> {
                // An accordion has no body text.
                listOf()
            }
        }
        // Each text entry becomes its own row carrying its own style, so bullets and body
        // paragraphs are separate rows rather than one block of text.
        copyList.forEach { text ->
            recyclerItems.add(
                MessageRecyclerItem(
                    context,
                    MenuMessageModel(
                        text.text,
                        Gravity.START,
                        text.styleResId
                    )
                )
            )
        }

        //Link
        val link = when (cookieConsentItem) {
            is CookieConsentItem.SectionHeader -> null
            is CookieConsentItem.IabDetail -> null
            is CookieConsentItem.CookieConsentVendor -> {
                // Only vendors can have a link; every other item kind returns null here.
                getDetailLinkFromVendor(cookieConsentItem.vendorSetting)
            }
            is CookieConsentItem.Purpose -> {
                null
            }
            is CookieConsentItem.Accordion -> {
                null
            }
        }
        // A null link, which includes a vendor setting without a policy URL, adds no row at all.
        if (link != null) {
            // Clicking the link does not open the browser here; it pushes LinkClicked with the
            // link text, and the details presenter decides what to do with it.
            recyclerItems.add(
                MessageRecyclerItem(
                    context,
                    MenuMessageModel(
                        link,
                        Gravity.START,
                        ResourcesR.style.BodyLink,
                        { detailsPageEventDispatcher.pushEvent(CookieConsentDetailsPresenter.UpdateEvent.LinkClicked(link)) }
                    )
                )
            )
        }
        // The list is never empty, because the title row is always added first.
        return recyclerItems
    }

    /**
     * Only OPERATIONAL has details copy, which matches hasLearnMoreButtonInSection returning true
     * only for OPERATIONAL.
     */
    private fun getDetailsPageTextCopyFromSection(section: CookieSection): List<SpannableTextWithStyle> {
        return when (section) {
            // No body text, so the details page shows only the title.
            CookieSection.CROSS_USE -> {
                listOf()
            }
            // The entries appear in this order: two body paragraphs, five indented bullets in the
            // smaller style, a paragraph parsed from HTML, and a closing paragraph.
            CookieSection.OPERATIONAL -> {
                // Reordering this list reorders the rows on screen, because each entry becomes one
                // row in list order.
                val detailsList = listOf(
                    getSpannableTextWithBodyStyle(context.getString(R.string.cookie_consent_operational_expand_detail_1)),
                    getSpannableTextWithBodyStyle(context.getString(R.string.cookie_consent_operational_expand_detail_2)),
                    getSpannableTextWithBodySmallStyle(toIndentedBullet(context.getString(R.string.cookie_consent_operational_expand_bullet_1))),
                    getSpannableTextWithBodySmallStyle(toIndentedBullet(context.getString(R.string.cookie_consent_operational_expand_bullet_2))),
                    getSpannableTextWithBodySmallStyle(toIndentedBullet(context.getString(R.string.cookie_consent_operational_expand_bullet_3))),
                    getSpannableTextWithBodySmallStyle(toIndentedBullet(context.getString(R.string.cookie_consent_operational_expand_bullet_4))),
                    getSpannableTextWithBodySmallStyle(toIndentedBullet(context.getString(R.string.cookie_consent_operational_expand_bullet_5))),
                    getSpannableTextWithBodyStyle(context.getString(R.string.cookie_consent_operational_expand_detail_3).toHtmlSpanned()),
                    getSpannableTextWithBodyStyle(context.getString(R.string.cookie_consent_operational_expand_detail_4))
                )
                // This list always has nine entries.
                detailsList
            }
            // These sections have no details copy, and none of them shows a learn-more button.
            CookieSection.ADVERTISING,
            CookieSection.ANALYTICS,
            CookieSection.PURPOSES,
            CookieSection.SPECIAL_PURPOSES,
            CookieSection.FEATURES,
            CookieSection.SPECIAL_FEATURES -> {
                // These sections produce an empty list, so their details pages show only the
                // title.
                listOf()
            }
        }
    }

    /**
     * Always returns exactly one entry, in Body style.
     */
    private fun getIabDetailsPageTextCopy(): List<SpannableTextWithStyle> {
        return listOf(
            getSpannableTextWithBodyStyle(context.getString(R.string.iab_details_description).toHtmlSpanned())
        )
    }

    /**
     * Only TCF vendor settings produce text; any other setting returns an empty list. Within a TCF
     * setting, each of the four groups is added only when non-empty, as a Body-style header
     * followed by one small-style bullet per entry.
     */
    private fun getDetailPageTextFromVendor(vendorSetting: VendorConsentSetting): List<SpannableTextWithStyle> {
        // Stays empty unless the setting is a TCF vendor setting with at least one non-empty
        // group.
        val detailPageCopy = mutableListOf<SpannableTextWithStyle>()
        // The smart cast lets the with block below read the TCF-only fields directly.
        if (vendorSetting is VendorConsentSetting.CookieVenderConsentSetting.TCFCookieVendorConsentSetting) {
            // Inside this block, purposes, flexiblePurposes, specialPurposes, features and
            // specialFeatures all refer to the vendor setting.
            with(vendorSetting) {
                //Purposes
                val allPurposes = purposes + flexiblePurposes
                // Regular and flexible purposes share one header, so a vendor with two of each
                // gets one header and four bullets.
                if (allPurposes.isNotEmpty()) {
                    // The header is written once, before the bullets, and only when there is at
                    // least one purpose.
                    val purposeHeader = context.getString(R.string.vendor_consent_purpose)
                    // Headers use Body style; the bullets under them use BodySmall.
                    detailPageCopy.add(getSpannableTextWithBodyStyle(purposeHeader))
                    // Each purpose is mapped to its fixed description string, then indented with a
                    // bullet.
                    allPurposes.forEach { consentPurpose ->
                        detailPageCopy.add(
                            getSpannableTextWithBodySmallStyle(
                                toIndentedBullet(
                                    getConsentPurposeDescription(
                                        consentPurpose
                                    )
                                )
                            )
                        )
                    }
                }

                //Special purposes
                if (specialPurposes.isNotEmpty()) {
                    // Special purposes get their own header, separate from regular purposes.
                    val specialPurposeHeader = context.getString(R.string.vendor_special_purpose)
                    // The header row comes first, followed by one bullet per special purpose.
                    detailPageCopy.add(getSpannableTextWithBodyStyle(specialPurposeHeader))
                    // Each special purpose is mapped to its description string through
                    // getSpecialPurposeDescription.
                    specialPurposes.forEach { consentSpecialPurpose ->
                        detailPageCopy.add(
                            getSpannableTextWithBodySmallStyle(
                                toIndentedBullet(
                                    getSpecialPurposeDescription(
                                        consentSpecialPurpose
                                    )
                                )
                            )
                        )
                    }
                }

                //Features
                if (features.isNotEmpty()) {
                    // Features are added only when the vendor lists at least one.
                    val featureHeader = context.getString(R.string.vendor_features)
                    // The group follows the same pattern: a header, then bullets.
                    detailPageCopy.add(getSpannableTextWithBodyStyle(featureHeader))
                    // Each feature is looked up by getFeatureDescription.
                    features.forEach { consentFeature ->
                        detailPageCopy.add(
                            getSpannableTextWithBodySmallStyle(
                                toIndentedBullet(
                                    getFeatureDescription(
                                        consentFeature
                                    )
                                )
                            )
                        )
                    }
                }

                //Special features
                if (specialFeatures.isNotEmpty()) {
                    // Special features form the last group on the page.
                    val specialFeatureHeader = context.getString(R.string.vendor_special_features)
                    // The group follows the same pattern of a header and then bullets.
                    detailPageCopy.add(getSpannableTextWithBodyStyle(specialFeatureHeader))
                    // Each special feature is looked up by getSpecialFeatureDescription.
                    specialFeatures.forEach { consentSpecialFeature ->
                        detailPageCopy.add(
                            getSpannableTextWithBodySmallStyle(
                                toIndentedBullet(
                                    getSpecialFeatureDescription(
                                        consentSpecialFeature
                                    )
                                )
                            )
                        )
                    }
                }
            }
        }
        // The group order is fixed: purposes, special purposes, features, special features.
        return detailPageCopy
    }

    /**
     * The when is exhaustive over the enum, so adding a ConsentSpecialFeature value fails
     * compilation until it is mapped here.
     */
    private fun getSpecialFeatureDescription(consentSpecialFeature: ConsentSpecialFeature): String {
        // Each value maps to exactly one string resource.
        val specialFeatureDescription = when (consentSpecialFeature) {
            // Each special feature maps to one string resource.
            ConsentSpecialFeature.USE_PRECISE_GEO_DATA -> {
                // Resolved through the bound context, so the text follows the context's locale.
                context.getString(R.string.special_feature_use_precise_geo_data)
            }
            // This value maps to its own string resource.
            ConsentSpecialFeature.ACTIVELY_SCAN_DEVICE_CHARACTERISTICS_FOR_IDENTIFICATION -> {
                // Resolved through the bound context, like the entry above.
                context.getString(R.string.special_feature_actively_scan_device_characteristics_for_identification)
            }
        }
        // The result is never null, because the when covers every enum value.
        return specialFeatureDescription
    }

    /**
     * The when is exhaustive over ConsentFeature, so a new feature value must be mapped here.
     */
    private fun getFeatureDescription(consentFeature: ConsentFeature): String {
        // Each value maps to exactly one string resource.
        val featureDescription = when (consentFeature) {
            // Each feature maps to one string resource.
            ConsentFeature.MATCH_COMBINE_OFFLINE_DATA_SOURCES -> {
                // Resolved through the bound context.
                context.getString(R.string.features_match_combine_offline_data_sources)
            }
            // This value maps to its own string resource.
            ConsentFeature.LINK_DIFFERENT_DEVICES -> {
                // Resolved through the bound context.
                context.getString(R.string.features_link_different_devices)
            }
            // This value maps to its own string resource.
            ConsentFeature.RECEIVE_USE_AUTO_SENT_DEVICE_CHARACTERISTICS_FOR_IDENTIFICATION -> {
                // Resolved through the bound context.
                context.getString(R.string.features_receive_use_auto_sent_device_characteristics_for_identification)
            }
        }
        // The result is always a resolved string.
        return featureDescription
    }

    /**
     * The when is exhaustive over ConsentSpecialPurpose, so a new special purpose must be mapped
     * here.
     */
    private fun getSpecialPurposeDescription(consentSpecialPurpose: ConsentSpecialPurpose): String {
        // Each value maps to exactly one string resource.
        val specialPurposeDescriptionString = when (consentSpecialPurpose) {
            // Each special purpose maps to one string resource.
            ConsentSpecialPurpose.ENSURE_SECURITY_PREVENT_FRAUD_DEBUG -> {
                // Resolved through the bound context.
                context.getString(R.string.special_purpose_ensure_security_prevent_fraud_debug)
            }
            // This value maps to its own string resource.
            ConsentSpecialPurpose.TECHNICALLY_DELIVER_ADS_CONTENT -> {
                // Resolved through the bound context.
                context.getString(R.string.special_purpose_technically_deliver_ads_content)
            }
            // This value maps to its own string resource.
            ConsentSpecialPurpose.SAVE_AND_COMMUNICATE_PRIVACY_CHOICES -> {
                // Resolved through the bound context.
                context.getString(R.string.special_purpose_save_and_communicate_privacy_choices)
            }
        }
        // The result is always a resolved string.
        return specialPurposeDescriptionString
    }

    /**
     * Illustrations arrive as plain strings from the purpose's IAB information. An empty list
     * yields no text rows, leaving only the title on the details page.
     */
    private fun getDetailPageTextFromPurpose(illustrations: List<String>): List<SpannableTextWithStyle> {
        // The mapping keeps the order of the incoming illustrations.
        return illustrations.map { illustration ->
            getSpannableTextWithBodySmallStyle(toIndentedBullet(illustration))
        }
    }

    /**
     * Any CookieVenderConsentSetting, TCF or not, supplies its policyURL; every other setting kind
     * has no link.
     */
    private fun getDetailLinkFromVendor(vendorSetting: VendorConsentSetting): String? {
        // The check is a type test on the setting, not on the vendor.
        return when (vendorSetting) {
            is VendorConsentSetting.CookieVenderConsentSetting -> {
                // Whatever this holds becomes the link row's text and the payload of LinkClicked.
                vendorSetting.policyURL
            }
            else -> {
                // Returning null here means no link row is added.
                null
            }
        }
    }

    /**
     * Produces the header copy row, then one row per view item in state order. The main rules:
     * each row gets the shared eventDispatcher, and the last flag of header, vendor and purpose
     * models is computed by looking one item ahead.
     */
    private fun createListOfRecyclerItems(state: CookieConsentViewDelegate.ViewState): List<RecyclerAdapterItem> {
        // Rows are appended in display order.
        val itemList = mutableListOf<RecyclerAdapterItem>()

        // Always returns one entry, so the first view item lands at list position 1.
        val headerCopy = getHeaderCopyList()
        // Each header entry becomes a Body-style message row.
        headerCopy.forEach {
            // Header rows carry no event handler of their own.
            itemList.add(
                MessageRecyclerItem(
                    context,
                    MenuMessageModel(
                        it,
                        Gravity.START,
                        ResourcesR.style.Body
                    )
                )
            )
        }

        // index is used only for the one-item lookahead below.
        state.viewItems.forEachIndexed { index, cookieViewItem ->
            val item = cookieViewItem.cookieConsentItem
            // The section is read for every item but used only by section headers.
            val section = item.section
            // Both checkbox values come from the view item rather than the consent item, so the
            // same consent item can render differently per state.
            val hasCheckBox = cookieViewItem.hasCheckbox
            // The checked state is passed through to the row model unchanged.
            val checked = cookieViewItem.isChecked

            //Get the next item
            val nextItem =
                state.viewItems.getOrNull(index + 1)?.cookieConsentItem

            // The when is exhaustive over CookieConsentItem, so a new item kind must be given a
            // row type here.
            when (item) {
                is CookieConsentItem.SectionHeader -> {
                    // The final argument is true only when the item right after this header is a
                    // vendor; a header followed by a purpose, an accordion or nothing gets false.
                    itemList.add(
                        CookieSectionHeaderRecyclerItem(
                            context,
                            CookieSectionHeaderModel(
                                item,
                                getTitleFromSection(section),
                                getTextCopyFromSection(section),
                                hasLearnMoreButtonInSection(section),
                                hasCheckBox,
                                checked,
                                nextItem is CookieConsentItem.CookieConsentVendor
                            ),
                            eventDispatcher
                        )
                    )
                }
                is CookieConsentItem.IabDetail -> {
                    // The IAB row has no checkbox; its title depends only on isCertified.
                    itemList.add(
                        CookieIabInformationRecyclerItem(
                            context,
                            CookieIabInformationModel(
                                item,
                                getTitleForIabDetail(item.isCertified),
                                context.getString(R.string.iab_learn_more_text)
                            ),
                            eventDispatcher
                        )
                    )
                }
                is CookieConsentItem.CookieConsentVendor -> {
                    // The final flag is true when this vendor is the last item or the next item
                    // starts a new section. For example, vendor, vendor, header gives false, true
                    // for the two vendors.
                    itemList.add(
                        CookieContentRecyclerItem(
                            context,
                            CookieContentModel(
                                item,
                                getTitleFromVendor(item),
                                hasCheckBox,
                                checked,
                                nextItem == null || nextItem is CookieConsentItem.SectionHeader
                            ),
                            eventDispatcher
                        )
                    )
                }
                is CookieConsentItem.Purpose -> {
                    // Purposes use the same row type as vendors, but their final flag is true only
                    // for the very last item in the list, not before a new section header.
                    itemList.add(
                        CookieContentRecyclerItem(
                            context,
                            CookieContentModel(
                                item,
                                getTitleFromPurpose(item),
                                hasCheckBox,
                                checked,
                                nextItem == null
                            ),
                            eventDispatcher
                        )
                    )
                }
                is CookieConsentItem.Accordion -> {
                    // Both third-party vendor accordion types get the same title string, so only
                    // PURPOSE_CONSENTS reads differently.
                    itemList.add(
                        CookieAccordionRecyclerItem(
                            context,
                            CookieAccordionModel(
                                item,
                                getTitleFromAccordionType(item.accordionInfo.accordionType),
                                item.isExpanded
                            ),
                            eventDispatcher
                        )
                    )
                }
            }
        }
        // The list is never empty: the header copy row is always present even with no view items.
        return itemList
    }

    /**
     * Builds the one intro paragraph whose annotated cookie notice span opens a fixed cookie
     * notice page.
     */
    private fun getHeaderCopyList(): List<CharSequence> {
        // A mutable list keeps the header copy extendable.
        val sections = mutableListOf<CharSequence>()

        // The "cookie_notice_url" key must match the annotation name inside the
        // cookie_consent_description string, or the span gets no click action.
        sections.add(
            annotationSpanHelper.createAnnotatedSpannable(
                resId = R.string.cookie_consent_description,
                annotationSpanArgTypeMap = mapOf(
                    "cookie_notice_url" to AnnotationSpanArgType.URLSpan {
                        // Unlike the details-page link, this opens the browser directly through
                        // BrowserRouter, using the activity rather than the context.
                        browserRouter.launchBrowserWithUrl(
                            activity,
                            "https://www.streaming.example/p/legal/cookie-notice/"
                        )
                    }
                )
            )
        )

        // The list always holds exactly one entry.
        return sections
    }

    /**
     * The when is exhaustive over TrackingVendor, so adding a vendor fails compilation until it is
     * given a title string here.
     */
    private fun getTitleFromVendor(item: CookieConsentItem.CookieConsentVendor): String {
        // Each vendor maps to exactly one display-name resource.
        return when (item.trackingVendor) {
            // Each branch resolves one vendor's display-name resource.
            TrackingVendor.TwitchAmazon -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_vendor_twitchamazon)
            }
            // This vendor maps to its own resource.
            TrackingVendor.Branch -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_vendor_branch)
            }
            // This vendor maps to its own resource.
            TrackingVendor.ComScore -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_vendor_comscore1)
            }
            // This vendor maps to its own resource.
            TrackingVendor.Google -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_vendor_google)
            }
            // This vendor maps to its own resource.
            TrackingVendor.Nielsen -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_vendor_nielsen1)
            }
            // This vendor maps to its own resource.
            TrackingVendor.Salesforce -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_vendor_salesforce1)
            }
            // This vendor maps to its own resource.
            TrackingVendor.Sizmek -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_vendor_sizmek)
            }
            // This vendor maps to its own resource.
            TrackingVendor.Kantar -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_vendor_kantar)
            }
            // This vendor maps to its own resource.
            TrackingVendor.Lucid -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_vendor_lucid)
            }
            // This vendor maps to its own resource.
            TrackingVendor.AudienceProject -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_vendor_audience_project)
            }
            // This vendor maps to its own resource.
            TrackingVendor.Smartme -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_vendor_smartme)
            }
            // This vendor maps to its own resource.
            TrackingVendor.Innovid -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_vendor_innovid)
            }
            // This vendor maps to its own resource.
            TrackingVendor.Dynata -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_vendor_dynata)
            }
        }
    }

    /**
     * The title is not localized through resources; it is whatever name the IAB information
     * carries.
     */
    private fun getTitleFromPurpose(item: CookieConsentItem.Purpose): String {
        // Passed through unchanged.
        return item.iabInformation.name
    }

    /**
     * Shared by the main-list header row and the details-page title, so changing a string here
     * changes both.
     */
    private fun getTitleFromSection(section: CookieSection): String {
        // The when is exhaustive, so a new CookieSection fails compilation until it has a title
        // here.
        val sectionTitle = when (section) {
            // Each section maps to one title resource.
            CookieSection.CROSS_USE -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_cross_use_title)
            }
            // This section maps to its own title resource.
            CookieSection.OPERATIONAL -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_operational_title)
            }
            // This section maps to its own title resource.
            CookieSection.ADVERTISING -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_advertising_title)
            }
            // This section maps to its own title resource.
            CookieSection.ANALYTICS -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_analytics_title)
            }
            // This section maps to its own title resource.
            CookieSection.PURPOSES -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_purpose_title)
            }
            // This section maps to its own title resource.
            CookieSection.SPECIAL_PURPOSES -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_special_purpose_title)
            }
            // This section maps to its own title resource.
            CookieSection.FEATURES -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_feature_title)
            }
            // This section maps to its own title resource.
            CookieSection.SPECIAL_FEATURES -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_special_feature_title)
            }
        }
        // The result is always a resolved string.
        return sectionTitle
    }

    /**
     * Two accordion types share one string, so the accordion title alone does not tell analytics
     * and ads vendors apart.
     */
    private fun getTitleFromAccordionType(accordionType: AccordionType): String {
        // The when is exhaustive over AccordionType.
        return when (accordionType) {
            // The analytics vendor accordion uses the shared vendor accordion string.
            AccordionType.ANALYTICS_THIRD_PARTY_VENDORS ->
                context.getString(R.string.cookie_consent_vendor_accordion)
            // The ads vendor accordion uses the same string as the analytics one.
            AccordionType.ADS_THIRD_PARTY_VENDORS ->
                context.getString(R.string.cookie_consent_vendor_accordion)
            // Only the purpose accordion has its own string.
            AccordionType.PURPOSE_CONSENTS ->
                context.getString(R.string.cookie_consent_purpose_accordion)
        }
    }

    /**
     * Chooses between the certified and not-certified titles for the main-list IAB row.
     */
    private fun getTitleForIabDetail(isCertified: Boolean): String {
        // The choice rests only on the flag.
        return if (isCertified) {
            // Certified title.
            context.getString(R.string.iab_certified_title)
        } else {
            // Not-certified title.
            context.getString(R.string.not_iab_certified_title)
        }
    }

    /**
     * The when picks a resource id, and a single getString resolves it, so every branch yields a
     * string. It is exhaustive over ConsentPurpose.
     */
    private fun getConsentPurposeDescription(consentPurpose: ConsentPurpose): String {

        // Resolving once after the when keeps every branch to a bare resource id.
        return context.getString(
            when (consentPurpose) {
                // Each purpose maps to one resource id.
                ConsentPurpose.STORE_ACCESS_INFO_ON_DEVICE -> {
                    // This branch yields the resource id only; resolution happens in the outer
                    // getString.
                    R.string.consent_purpose_store_access_info_on_device
                }
                // This purpose maps to its own resource id.
                ConsentPurpose.SELECT_BASIC_ADS -> {
                    // This branch yields the resource id only.
                    R.string.consent_purpose_select_basic_ads
                }
                // This purpose maps to its own resource id.
                ConsentPurpose.CREATE_PERSONALISED_ADS_PROFILE -> {
                    // This branch yields the resource id only.
                    R.string.consent_purpose_create_personalised_ads_profile
                }
                // This purpose maps to its own resource id.
                ConsentPurpose.SELECT_PERSONALISED_ADS -> {
                    // This branch yields the resource id only.
                    R.string.consent_purpose_select_personalised_ads
                }
                // This purpose maps to its own resource id.
                ConsentPurpose.CREATE_PERSONALISED_CONTENT_PROFILE -> {
                    // This branch yields the resource id only.
                    R.string.consent_purpose_create_personalised_content_profile
                }
                // This purpose maps to its own resource id.
                ConsentPurpose.SELECT_PERSONALISED_CONTENT -> {
                    // This branch yields the resource id only.
                    R.string.consent_purpose_select_personalised_content
                }
                // This purpose maps to its own resource id.
                ConsentPurpose.MEASURE_AD_PERFORMANCE -> {
                    // This branch yields the resource id only.
                    R.string.consent_purpose_measure_ad_performance
                }
                // This purpose maps to its own resource id.
                ConsentPurpose.MEASURE_CONTENT_PERFORMANCE -> {
                    // This branch yields the resource id only.
                    R.string.consent_purpose_measure_content_performance
                }
                // This purpose maps to its own resource id.
                ConsentPurpose.APPLY_MARKET_RESEARCH_TO_GENERATE_AUDIENCE_INSIGHTS -> {
                    // This branch yields the resource id only.
                    R.string.consent_purpose_apply_market_research_to_generate_audience_insights
                }
                // This purpose maps to its own resource id.
                ConsentPurpose.DEVELOP_IMPROVE_PRODUCTS -> {
                    // This branch yields the resource id only.
                    R.string.consent_purpose_develop_improve_products
                }
            }
        )
    }

    /**
     * Returns the short description shown under a section header. The four IAB-style sections
     * return null, so their header model gets no description text.
     */
    private fun getTextCopyFromSection(section: CookieSection): String? {
        // The when is exhaustive over CookieSection.
        return when (section) {
            // Each of the first four sections has its own description resource.
            CookieSection.CROSS_USE -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_cross_use_description)
            }
            // This section has its own description resource.
            CookieSection.OPERATIONAL -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_operational_description)
            }
            // This section has its own description resource.
            CookieSection.ADVERTISING -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_advertising_description)
            }
            // This section has its own description resource.
            CookieSection.ANALYTICS -> {
                // Resolved through the bound context.
                context.getString(R.string.cookie_consent_analytics_description)
            }
            // These four sections have no description text.
            CookieSection.PURPOSES,
            CookieSection.SPECIAL_PURPOSES,
            CookieSection.FEATURES,
            CookieSection.SPECIAL_FEATURES -> {
                // A null here leaves the header model without description text.
                null
            }
        }
    }

    /**
     * Only OPERATIONAL shows a learn-more button, which lines up with it being the only section
     * whose details page has text.
     */
    private fun hasLearnMoreButtonInSection(section: CookieSection): Boolean {
        // The when is exhaustive, so a new section must pick true or false here.
        return when (section) {
            // These sections show no button.
            CookieSection.CROSS_USE,
            CookieSection.ADVERTISING,
            CookieSection.ANALYTICS,
            CookieSection.PURPOSES,
            CookieSection.SPECIAL_PURPOSES,
            CookieSection.FEATURES,
            CookieSection.SPECIAL_FEATURES -> false
            // The only section with a button.
            CookieSection.OPERATIONAL -> true
        }
    }

    /**
     * Applies a leading indent and a bullet to the whole text. An input that is already Spannable
     * gets the spans added in place and is returned itself; any other CharSequence is wrapped in a
     * new SpannableString first.
     */
    private fun toIndentedBullet(text: CharSequence): Spannable {
        // Both sizes come from dimension resources, so they follow the device's density.
        val margin = context.resources.getDimensionPixelOffset(ResourcesR.dimen.default_margin_double)
        // The gap is passed to BulletSpan as the space between the bullet and the text.
        val gap = context.resources.getDimensionPixelOffset(ResourcesR.dimen.default_margin_large)

        // The safe cast chooses between editing the given object and making a copy.
        val str = (text as? Spannable) ?: SpannableString(text)
        // The indent span covers the whole text, so every wrapped line is indented, not only the
        // first.
        str.setSpan(LeadingMarginSpan.Standard(margin), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The bullet is drawn once, at the start of the paragraph, after the indent.
        str.setSpan(BulletSpan(gap), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // This may be the same object that was passed in.
        return str
    }

    /**
     * Pairs text with the Body style; used for paragraphs and group headers.
     */
    private fun getSpannableTextWithBodyStyle(spannable: CharSequence) =
        SpannableTextWithStyle(
            spannable,
            ResourcesR.style.Body
        )

    /**
     * Pairs text with the BodySmall style; used for bullet rows.
     */
    private fun getSpannableTextWithBodySmallStyle(spannable: CharSequence) =
        SpannableTextWithStyle(
            spannable,
            ResourcesR.style.BodySmall
        )

}
