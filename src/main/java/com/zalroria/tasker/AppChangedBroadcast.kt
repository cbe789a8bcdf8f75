/*
 * Refreshes App.appIntents from the package manager on each received broadcast, ignoring
 * deliveries with a null context or intent.
 */
package com.zalroria.tasker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AppChangedBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null && intent != null) {
            App.rebuildActivity(context.packageManager)
        }
    }
}
