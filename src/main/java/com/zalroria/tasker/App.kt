/*
 * Builds a process-wide map of launchable, enabled, labelled activities when the application
 * starts. The map is keyed "package/activityName" and is read by the other screens.
 * AppChangedBroadcast reruns the same rebuild.
 */
package com.zalroria.tasker

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        rebuildActivity(packageManager)
    }

    companion object {
        /**
         * Keys look like "a.b/a.b.Main", from activityInfo.packageName and activityInfo.name, and
         * map to the ResolveInfo that produced them.
         */
        var appIntents: MutableMap<String, ResolveInfo> = mutableMapOf()


        fun rebuildActivity(packageManager: PackageManager) {
            val intent = Intent(Intent.ACTION_MAIN, null)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            val list = packageManager.queryIntentActivities(intent, 0)
            for (info in list) {
                if (info.activityInfo != null) {
                    // An activity is kept only if it is enabled and its loaded label is not equal
                    // to the empty string.
                    if (info.activityInfo.loadLabel(packageManager) != "" && info.activityInfo.isEnabled) {
                        // Entries that repeat a key overwrite earlier ones.
                        appIntents[info.activityInfo.packageName + "/" + info.activityInfo.name] =
                            info
                    }
                }
            }
        }
    }
}
