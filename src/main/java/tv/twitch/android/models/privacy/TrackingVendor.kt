/*
 * Names tracking vendors; gdprConsentRevokedForVendor matches a setting's name against one.
 */
package tv.twitch.android.models.privacy

enum class TrackingVendor {
    TwitchAmazon,
    Branch,
    ComScore,
    Google,
    Nielsen,
    Salesforce,
    Sizmek,
    Kantar,
    Lucid,
    AudienceProject,
    Smartme,
    Innovid,
    Dynata,
}
