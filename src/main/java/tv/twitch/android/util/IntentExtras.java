/*
 * Central table of string keys used to put values into Android intent extras and bundles and to
 * read them back, so sender and receiver share one constant instead of retyping a literal. The
 * class has no state or methods. The name prefixes and grouping comments are the only record of
 * which value type goes with each key, and nothing checks it. Keys match as exact, case-sensitive
 * strings, so editing a value changes the key for every user, while renaming a constant does not.
 * A few constants share one value and so address the same slot in a bundle.
 */
package tv.twitch.android.util;

/**
 * Every field is a static final String set from a literal, which makes it a compile-time constant:
 * it is inlined where used and can serve as a case label in a switch over a key.
 */
public class IntentExtras {
    // Boolean flags
    public static final String BooleanAnimateUp = "animateUp";
    /**
     * Bundle getters do not throw on a type mismatch: getBoolean on a key that holds a String logs
     * a warning and returns the given default. A flag put with the wrong type therefore reads as
     * false rather than failing.
     */
    public static final String BooleanCollapseActionBar = "collapseActionBar";
    public static final String BooleanDelayLoadingHomeFragment = "delayLoadingHomeFragment";
    public static final String BooleanDisableAutoplay = "disableAutoplay";
    public static final String BooleanFromPip = "fromPip";
    public static final String BooleanFromBranchLink = "fromBranchLink";
    public static final String BooleanFromProfileHome = "fromProfileHome";
    public static final String BooleanIsPrivileged = "isPrivileged";
    public static final String BooleanLaunchPlayerChatOnly = "launchPlayerChatOnly";
    /**
     * The key is the plural saveCredentials although the constant name is singular; only the
     * string value is matched.
     */
    public static final String BooleanSaveCredential = "saveCredentials";
    public static final String BooleanShouldReAuth = "shouldReAuth";
    public static final String BooleanSafetyReport = "safetyReport";
    public static final String BooleanTrackDeeplinkLatency = "trackDeeplinkLatency";
    public static final String BooleanFromBackgroundAudio = "fromBackgroundAudio";
    public static final String BooleanShowReportFragment = "showReportFragment";
    /**
     * This value, like the one for BooleanFromTwitchGuard, keeps a boolean prefix inside the key,
     * so a hand-typed darkThemeOverride would be a different key.
     */
    public static final String BooleanDarkThemeOverride = "booleanDarkThemeOverride";
    public static final String BooleanForceLiveTheatre = "forceLiveTheatre";
    public static final String BooleanIsSigningUp = "isSigningUp";
    public static final String BooleanIsSubscribed = "isSubscribed";
    public static final String BooleanForceLaunchPlayer = "forceLaunchPlayer";
    public static final String BooleanSettingsLaunchedDirectly = "settingsLaunchedDirectly";
    public static final String BooleanHasSms2fa = "hasSms2fa";
    public static final String BooleanShow2fa = "show2fa";
    public static final String BooleanFromDeepLink = "fromDeepLink";
    public static final String BooleanFromFeed = "fromFeed";
    public static final String BooleanForceProfile = "forceProfile";
    public static final String BooleanFromTwitchGuard = "booleanFromTwitchGuard";
    public static final String BooleanFromPushNotification = "fromPushNotification";
    public static final String BooleanShouldShowAds = "shouldShowAds";
    public static final String BooleanFromDeferredDeepLink = "fromDeferredDeepLink";
    public static final String BooleanShouldSyncPhoneNumber = "shouldSyncPhoneNumber";
    public static final String BooleanToSubscribe = "toSubscribe";
    public static final String BooleanFromPasswordReset = "fromPasswordReset";
    public static final String BooleanShrinkPlayerOnOpen = "shrinkPlayerOnOpen";
    public static final String BooleanIsFromFireflyOverrideLink = "isFromFireflyOverrideLink";

    // String flags
    public static final String CommerceProductType = "commerceProductType";
    /**
     * When a key is absent, getString returns null unless a default is passed, so readers of these
     * keys need a path for null.
     */
    public static final String LastCommercialIdString = "lastCommercialId";
    public static final String PollContentId = "pollContentId";
    /**
     * The key starts with a capital letter, as do the two UsernameReset keys below;
     * phoneNumberVerified would be a separate key.
     */
    public static final String PhoneNumberVerified = "PhoneNumberVerified";
    public static final String RecommendationRequestIdString = "recommendationRequestIdString";
    public static final String StoryId = "storyId";
    public static final String StringBitsButtonText = "bitsButtonText";
    public static final String StringCategoryId = "categoryId";
    public static final String StringCategorySlug = "categorySlug";
    /**
     * This key is distinct from ChromecastChannelName, whose key is channel, so the two do not
     * share a slot.
     */
    public static final String StringChannelName = "channelName";
    public static final String StringChommentId = "chommentId";
    public static final String StringClipId = "clipId";
    public static final String StringVodId = "vodId";
    public static final String StringCollectionId = "collectionId";
    public static final String StringCollectionSessionId = "collectionSessionId";
    public static final String StringCommunityPointsName = "stringCommunityPointsName";
    public static final String StringContent = "content";
    public static final String StringContext = "context";
    public static final String StringDisplayName = "displayName";
    public static final String StringDropCampaignId = "stringDropCampaignId";
    public static final String StringEmailAddress = "emailAddress";
    public static final String StringEmoteId = "emoteId";
    public static final String StringEventId = "eventId";
    public static final String StringGameId = "gameId";
    /**
     * The key is game, not gameName, and it differs from the gameId key of StringGameId.
     */
    public static final String StringGameName = "game";
    public static final String StringLoginPassword = "loginPassword";
    public static final String StringLoginUsername = "loginUsername";
    public static final String StringMedium = "medium";
    public static final String StringNotificationId = "notificationId";
    public static final String StringNotificationText = "notificationText";
    public static final String StringNotificationType = "notificationType";
    public static final String StringPasswordResetToken = "passwordResetToken";
    public static final String StringPlaybackSessionId = "playbackSessionId";
    public static final String StringPredictionEventId = "stringPredictionEventId";
    public static final String StringReferrer = "referrer";
    public static final String StringProfileImageUrl = "profileImageUrl";
    public static final String StringProfileScope = "profileScope";
    public static final String StringRequestId = "stringRequestId";
    public static final String StringReportContentId = "reportContentId";
    public static final String StringScheduleId = "scheduleId";
    public static final String StringScreenName = "screenName";
    public static final String StringSearchSrpItemTrackingId = "stringSearchSrpItemTrackingId";
    public static final String StringSenderDisplayName = "senderDisplayName";
    public static final String StringStreamName = "streamName";
    public static final String StringSubscreenName = "subscreenName";
    public static final String StringTagId = "tagId";
    public static final String StringThreadId = "threadId";
    public static final String StringTitle = "title";
    public static final String StringTrackingId = "trackingId";
    public static final String StringUrl = "url";
    public static final String StringUser = "user";
    public static final String StringVerticalId = "stringVerticalId";
    public static final String StringVerticalItemPage = "stringVerticalItemPage";
    public static final String UsernameResetName = "UsernameResetName";
    public static final String UsernameResetToken = "UsernameResetToken";

    // String content types
    public static final String ContentTypeActivity = "activity_content";
    public static final String ContentTypeChannels = "channels_content";
    public static final String ContentTypeClips = "clips_content";
    public static final String ContentTypeGames = "games_content";

    // Integer flags
    public static final String IntClipPositionMs = "clipPosition";
    public static final String IntDestinationOrdinal = "destinationOrdinal";
    public static final String IntItemPosition = "itemPosition";
    public static final String IntRowPosition = "rowPosition";
    /**
     * Same pattern as IntClipPositionMs: the key vodPosition carries no unit.
     */
    public static final String IntVodPositionMs = "vodPosition";
    /**
     * The key channelId differs from ChromecastChannelId's channel_id only by case and an
     * underscore, yet a Bundle treats them as unrelated keys.
     */
    public static final String IntegerChannelId = "channelId";

    // Integer array list flags
    public static final String IntegerArrayListSubscriberEmotes = "subscriberEmotes";

    // Array flags
    public static final String ArrayClipIds = "arrayClipIds";

    // Parcelable flags
    public static final String ParcelableCategory = "selectedCategory";
    /**
     * Keys in this group often drop the Parcelable prefix and sometimes change the rest of the
     * name: ParcelableStreamModel is stream and ParcelableTag is tagModel, so a key cannot be
     * guessed from the constant name.
     */
    public static final String ParcelableChannelInfo = "channelInfo";
    public static final String ParcelableClipAsset = "clipAsset";
    public static final String ParcelableClipModel = "clipModel";
    public static final String ParcelableClipRawStatusModel = "clipRawStatusModel";
    public static final String ParcelableDisplayedTags = "displayedTags";
    public static final String ParcelableFilterTag = "filterTag";
    public static final String ParcelableSelectedTags = "selectedTags";
    public static final String ParcelableSelectedLanguages = "selectedLanguages";
    public static final String ParcelableStoriesComposerInitialBase = "storiesComposerInitialBase";
    public static final String ParcelableStreamModel = "stream";
    public static final String ParcelableTag = "tagModel";
    public static final String ParcelableUserReportInfo = "userReportInfo";
    public static final String ParcelableVodModel = "vodModel";
    public static final String ParcelableCollectionVodModel = "collectionItem";
    public static final String ParcelableCollectionModel = "collection";
    /**
     * Unlike most of its neighbours, this key keeps the parcelable prefix, as do ParcelableNavTag
     * and ParcelableParentNavTag.
     */
    public static final String ParcelableGameCampaigns = "parcelableGameCampaigns";
    public static final String ParcelableNavTag = "parcelableNavTag";
    public static final String ParcelableParentNavTag = "parcelableParentNavTag";
    public static final String GuestStarGuestEntryPoint = "guestStarGuestEntryPoint";
    public static final String ParcelableTurboPurchaseScreen = "turboPurchaseScreen";
    public static final String ParcelableBitsPurchaseScreen = "bitsPurchaseScreen";
    public static final String ParcelableCommunityPointsEarnings = "parcelableCommunityPointsEarnings";
    public static final String ParcelableAudioAdsContext = "parcelableAudioAdsContext";
    public static final String ParcelableLoginRequestInfoModel = "loginRequestInfoModel";
    public static final String ParcelableRecapParams = "recapParams";
    public static final String ParcelableDropDetailsModel = "parcelableDropDetailsModel";
    public static final String ParcelablePriceIncreasePriceUpdates = "priceIncreasePriceUpdates";
    public static final String ParcelablePriceIncreaseSubs = "priceIncreaseSubs";
    public static final String ParcelableUserEducationDialogConfig = "parcelableUserEducationDialogConfig";
    public static final String ParcelableEmoteCardTrackingMetadata = "parcelableEmoteCardTrackingMetadata";
    public static final String ParcelableSubscribeButtonTrackingMetadata = "subscribeButtonTrackingMetadata";
    public static final String ParcelableSubscriptionProductDialogConfig = "subscriptionProductDialogConfig";
    public static final String ParcelableUpsellSessionId = "upsellSessionId";
    /**
     * This constant shares the key channel with ChromecastChannelName. Putting both into one
     * bundle keeps only the value put last, and getParcelable on a key that holds a String returns
     * null.
     */
    public static final String ParcelableChannelModel = "channel";
    /**
     * The Chromecast keys from here on use snake_case, such as channel_id and clip_id, unlike the
     * camelCase keys elsewhere. They therefore never equal the matching channelId, clipId or vodId
     * keys.
     */
    public static final String BundleChromecastMediaInfo = "media_info";
    public static final String ChromecastChannelId = "channel_id";
    public static final String ChromecastChannelName = "channel";
    public static final String ChromecastClipId = "clip_id";
    public static final String ChromecastVodId = "vod_id";
    /**
     * Plain quality is a different key from quality_name, the key of StringQuality two lines
     * below.
     */
    public static final String ChromecastQuality = "quality";
    public static final String ChromecastViews = "views";
    public static final String StringQuality = "quality_name";
    public static final String ScheduleSegmentItem = "scheduleSegmentItem";
    public static final String ParcelableContentList = "parcelableContentList";
    /**
     * The value spells parcelablevideo with a lowercase v, so only the constant reliably matches
     * it.
     */
    public static final String ParcelableVideoPlayArgsBundle = "parcelablevideoPlayArgsBundle";
    public static final String ParcelableChatModeMetadata = "parcelableChatModeMetadata";
    public static final String ParcelableProfileResponseModel = "parcelableProfileResponseModel";
    public static final String ParcelableCategoryLauncherModel = "parcelableCategoryLauncherModel";
    public static final String ParcelableViewInfo = "viewInfo";

    // other constants
    public static final String TwoFactorErrorMessage = "twoFactorErrorMessage";
    /**
     * The key begins with the digit 2; Bundle keys are arbitrary strings, so it is accepted as is.
     */
    public static final String TwoFactorAuthPhoneNumber = "2faPhoneNumber";
    public static final String ShouldBackToEmailVerifyScreenWhenBackPressed = "shouldGoBackToEmailVerifyScreen";
    public static final String ShouldVerifyEmailAfterLogin = "shouldVerifyEmailAfterLogin";
    public static final String PasswordResetAccount = "passwordResetAccount";
    /**
     * The value shareableDownload is spelled differently from the constant name Sharabledownload;
     * code that matches on the string must use the value.
     */
    public static final String Sharabledownload = "shareableDownload";
    public static final String OBSelectedGames = "OBSelectedGames";
    public static final String SettingsExtras = "settingsExtras";
    // Stories extras
    public static final String StoriesModel = "storiesModel";
    public static final String DiscoveryFeedTabPosition = "discoveryFeedTabPosition";
    public static final String StartTime = "startTime";
    public static final String EndTime = "endTime";
    public static final String SerializableSubscriptionPageType = "subscriptionPage";
    public static final String SubscriptionScreen = "subscriptionScreen";
    public static final String EntryPoint = "EntryPoint";
    /**
     * The key reverses the constant's word order: booleanInCreatorMode.
     */
    public static final String ShowInCreatorModeBoolean = "booleanInCreatorMode";
    public static final String VerifyAccountDestination = "verifyAccountDestination";
    // Enums
    public static final String SerializableContentType = "contentType";
    public static final String SerializableDiscoveryFeedLocation = "discoveryFeedLocation";
    public static final String SerializableLoginSource = "loginSource";
    public static final String SerializableStreamType = "streamType";
    public static final String SerializableTagScope = "tagScope";
    // Recommendation
    public static final String RecommendationInfo = "recommendationInfo";
    // VOD fragment custom content type
    public static final String SerializableVodFragmentContentType = "VodContentType";
    /**
     * Three of these four values are plural (pastBroadcasts, highlights, premieres) while upload
     * is singular, so a hand-typed string can easily mismatch; comparing against the constants
     * avoids that.
     */
    public static final String VodFragmentContentTypePastBroadcast = "pastBroadcasts";
    public static final String VodFragmentContentTypeHighlight = "highlights";
    public static final String VodFragmentContentTypeUpload = "upload";
    public static final String VodFragmentContentTypePastPremieres = "premieres";
    public static final String VodSectionHeader = "sectionHeader";
    /**
     * The key storiesModelArray extends StoriesModel's storiesModel, but the two are separate
     * keys.
     */
    public static final String CreatorStoriesArray = "storiesModelArray";
    public static final String SelectedStoryId = "selectedStoryId";
    public static final String SelectedStoryCreatorId = "selectedStoryCreatorId";
    /**
     * Same string as SerializableContentType, so both constants name one extra.
     */
    public static final String ContentType = "contentType";
    // Settings && Email Update
    public static final String SettingsDestination = "SettingsDestination";
    /**
     * This key starts lowercase, while the SettingsDestination key above starts with a capital
     * letter.
     */
    public static final String ForgotPasswordDestination = "forgotPasswordDestination";
    // Cookie Consent Extras
    public static final String CookieConsentDetailPageKey = "cookieConsentDetailPageKey";
    // Story theatre extras
    public static final String StoriesTheatreMode = "storiesTheatreMode";
}
