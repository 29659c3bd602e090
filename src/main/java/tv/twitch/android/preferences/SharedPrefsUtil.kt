/*
 * Hands out named, app-private SharedPreferences files, one factory per feature, all as companion
 * functions so no instance is needed. Each string is the on-disk file name, so changing one points
 * callers at a new empty file and strands the old values. Android caches preferences per name
 * within a process, so repeated calls return the same object.
 */
package tv.twitch.android.preferences

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsUtil {

    companion object {

        fun getBitsPrefs(context: Context) : SharedPreferences {
            return context.getSharedPreferences("bits", Context.MODE_PRIVATE)
        }

        fun getChatRulesPrefs(context: Context) : SharedPreferences {
            return context.getSharedPreferences("chat_rules", Context.MODE_PRIVATE)
        }

        fun getCommerceNoticesPrefs(context: Context) : SharedPreferences {
            return context.getSharedPreferences("commerce_notices", Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun getDebugPrefs(context: Context) : SharedPreferences {
            return context.getSharedPreferences("general_debug_settings", Context.MODE_PRIVATE)
        }

        fun getLanguageTagPrefs(context: Context) : SharedPreferences {
            return context.getSharedPreferences("language_tag", Context.MODE_PRIVATE)
        }

        fun getMatureContentPrefs(context: Context) : SharedPreferences {
            return context.getSharedPreferences("mature_content", Context.MODE_PRIVATE)
        }

        fun getPushRequestCodePrefs(context: Context) : SharedPreferences {
            return context.getSharedPreferences("push_request_code", Context.MODE_PRIVATE)
        }

        fun getRunCommercialPrefs(context: Context) : SharedPreferences {
            return context.getSharedPreferences("run_commercial", Context.MODE_PRIVATE)
        }

        fun getSpadePrefs(context: Context) : SharedPreferences {
            return context.getSharedPreferences("spade", Context.MODE_PRIVATE)
        }

        /**
         * This file name is camelCase, unlike the others, and must stay exactly as written to keep
         * reading existing data.
         */
        fun getUpgradeCheckerPrefs(context: Context) : SharedPreferences {
            return context.getSharedPreferences("upgradeCheckerKey", Context.MODE_PRIVATE)
        }

        fun getVideoQualityPrefs(context: Context) : SharedPreferences {
            return context.getSharedPreferences("video_quality", Context.MODE_PRIVATE)
        }
    }

}
