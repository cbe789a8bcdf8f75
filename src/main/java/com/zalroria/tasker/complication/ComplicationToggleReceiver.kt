/*
 * Builds the tap action that the complication data sources attach to their output, and also serves
 * as a broadcast receiver that opens the main activity. getToggleIntent returns an immutable
 * PendingIntent that starts MainActivity directly in a new task, carrying the provider component
 * and the complication instance id as extras. onReceive opens the same activity but passes no
 * extras.
 */
package com.zalroria.tasker.complication

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.zalroria.tasker.MainActivity

class ComplicationToggleReceiver : BroadcastReceiver() {
    companion object {
        private const val EXTRA_COMPLICATION_ID = "EXTRA_COMPLICATION_ID"
        private const val EXTRA_PROVIDER_COMPONENT = "EXTRA_PROVIDER_COMPONENT"

        fun getToggleIntent(
            context: Context?,
            provider: ComponentName?,
            complicationId: Int
        ): PendingIntent {
            val toggleIntent = Intent(
                context,
                MainActivity::class.java
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            toggleIntent.putExtra(EXTRA_PROVIDER_COMPONENT, provider)
            toggleIntent.putExtra(EXTRA_COMPLICATION_ID, complicationId)

            var options = ActivityOptions.makeBasic()
            // The background-start mode setter exists only from API 34, so older devices get the
            // plain basic options.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                options = options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
            }

            // Using the complication id as the request code gives each complication instance its
            // own PendingIntent. FLAG_UPDATE_CURRENT then refreshes the extras of an existing one
            // with the same id instead of adding another.
            return PendingIntent.getActivity(
                context,
                complicationId,
                toggleIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                options.toBundle()
            )
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
