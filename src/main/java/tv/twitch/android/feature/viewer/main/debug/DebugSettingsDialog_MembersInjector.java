/*
 * Static setters that copy each dependency of a DebugSettingsDialog into the field of the same
 * name, one method per field. Each method writes the argument straight into the instance with no
 * check, so a null argument is stored as null and no error is raised here. No setter reads another
 * field, so they can run in any order. Three dependencies share the SharedPreferences type and are
 * told apart only by the @Named value on their setter.
 */
package tv.twitch.android.feature.viewer.main.debug;

import android.content.SharedPreferences;

import javax.inject.Named;

import tv.twitch.android.core.analytics.FailureThrottler;
import tv.twitch.android.core.crashreporter.CrashReporterUtil;
import tv.twitch.android.core.pubsub.experiment.NativePubSubExperiment;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.shared.age.gating.AgeGatingPreferencesFile;
import tv.twitch.android.shared.chat.settings.preferences.ChatSettingsPreferencesFile;
import tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease.PriceIncreaseNoticePreferenceFile;
import tv.twitch.android.shared.experiments.ExperimentCache;
import tv.twitch.android.shared.experiments.MiniExperimentFetcher;
import tv.twitch.android.shared.fused.locale.FusedLocalePreferences;
import tv.twitch.android.shared.onboarding.OnboardingManager;
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences;
import tv.twitch.android.shared.preferences.chatfilters.ChatFiltersPreferenceFile;
import tv.twitch.android.util.ToastUtil;
import tv.twitch.android.util.UniqueDeviceIdentifier;

/**
 * Holds only static methods and no state, so callers use it without creating an instance.
 */
public final class DebugSettingsDialog_MembersInjector {
  /**
   * The value is stored exactly as passed; this method does not test it, copy it or react to a
   * repeated call, which simply overwrites the field.
   */
  public static void injectToastUtil(DebugSettingsDialog instance, ToastUtil toastUtil) {
    instance.toastUtil = toastUtil;
  }

  public static void injectDeviceIdentifier(DebugSettingsDialog instance,
      UniqueDeviceIdentifier deviceIdentifier) {
    instance.deviceIdentifier = deviceIdentifier;
  }

  /**
   * debugPrefs, chatRulesPrefs and languageTagPrefs are all SharedPreferences, so passing one in
   * place of another compiles without error; the qualifier name is the only thing that separates
   * them.
   */
  @Named("debugPrefs")
  public static void injectPreferences(DebugSettingsDialog instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  @Named("chatRulesPrefs")
  public static void injectChatRulesPrefs(DebugSettingsDialog instance,
      SharedPreferences chatRulesPrefs) {
    instance.chatRulesPrefs = chatRulesPrefs;
  }

  /**
   * Like the two setters above, this one takes a plain SharedPreferences, so the dialog sees
   * whichever file the caller hands in under this name.
   */
  @Named("languageTagPrefs")
  public static void injectLanguageTagPrefs(DebugSettingsDialog instance,
      SharedPreferences languageTagPrefs) {
    instance.languageTagPrefs = languageTagPrefs;
  }

  public static void injectTheatreLayoutPreferences(DebugSettingsDialog instance,
      TheatreLayoutPreferences theatreLayoutPreferences) {
    instance.theatreLayoutPreferences = theatreLayoutPreferences;
  }

  public static void injectChatFiltersPreferenceFile(DebugSettingsDialog instance,
      ChatFiltersPreferenceFile chatFiltersPreferenceFile) {
    instance.chatFiltersPreferenceFile = chatFiltersPreferenceFile;
  }

  public static void injectMiniExperimentFetcher(DebugSettingsDialog instance,
      MiniExperimentFetcher miniExperimentFetcher) {
    instance.miniExperimentFetcher = miniExperimentFetcher;
  }

  public static void injectCrashReporterUtil(DebugSettingsDialog instance,
      CrashReporterUtil crashReporterUtil) {
    instance.crashReporterUtil = crashReporterUtil;
  }

  public static void injectChatSettingsPreferences(DebugSettingsDialog instance,
      ChatSettingsPreferencesFile chatSettingsPreferences) {
    instance.chatSettingsPreferences = chatSettingsPreferences;
  }

  public static void injectExperimentCache(DebugSettingsDialog instance,
      ExperimentCache experimentCache) {
    instance.experimentCache = experimentCache;
  }

  public static void injectFusedLocalePrefs(DebugSettingsDialog instance,
      FusedLocalePreferences fusedLocalePrefs) {
    instance.fusedLocalePrefs = fusedLocalePrefs;
  }

  public static void injectOnboardingManager(DebugSettingsDialog instance,
      OnboardingManager onboardingManager) {
    instance.onboardingManager = onboardingManager;
  }

  /**
   * The parameter is the general FailureThrottler type; only the field name spadeFailureThrottler
   * marks which throttler the dialog expects.
   */
  public static void injectSpadeFailureThrottler(DebugSettingsDialog instance,
      FailureThrottler spadeFailureThrottler) {
    instance.spadeFailureThrottler = spadeFailureThrottler;
  }

  public static void injectTwitchAccountManager(DebugSettingsDialog instance,
      TwitchAccountManager twitchAccountManager) {
    instance.twitchAccountManager = twitchAccountManager;
  }

  public static void injectPriceIncreaseNoticePreferenceFile(DebugSettingsDialog instance,
      PriceIncreaseNoticePreferenceFile priceIncreaseNoticePreferenceFile) {
    instance.priceIncreaseNoticePreferenceFile = priceIncreaseNoticePreferenceFile;
  }

  public static void injectNativePubSubExperiment(DebugSettingsDialog instance,
      NativePubSubExperiment nativePubSubExperiment) {
    instance.nativePubSubExperiment = nativePubSubExperiment;
  }

  public static void injectAgeGatingPreferencesFile(DebugSettingsDialog instance,
      AgeGatingPreferencesFile ageGatingPreferencesFile) {
    instance.ageGatingPreferencesFile = ageGatingPreferencesFile;
  }
}
