package com.zalroria.tasker

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A watch with these launcher apps (package to label), on which App then starts. */
fun watchWith(vararg apps: Pair<String, String>) {
    App.appIntents.clear()
    for ((packageName, label) in apps) installLauncherApp(packageName, label)
    RuntimeEnvironment.getApplication().onCreate()
}

/** Installs an app with one launcher activity, as a watch has them. */
fun installLauncherApp(packageName: String, label: String, enabled: Boolean = true) {
    val app = ApplicationInfo().also { it.packageName = packageName }
    val activity = ActivityInfo().also {
        it.packageName = packageName
        it.name = "$packageName.Main"
        it.nonLocalizedLabel = label
        it.applicationInfo = app
        it.exported = true
        it.enabled = enabled
    }
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    pm.installPackage(PackageInfo().also {
        it.packageName = packageName
        it.applicationInfo = app
    })
    pm.addOrUpdateActivity(activity)
    pm.addIntentFilterForActivity(
        ComponentName(packageName, activity.name),
        IntentFilter(Intent.ACTION_MAIN).also { it.addCategory(Intent.CATEGORY_LAUNCHER) })
}

/** The row at this position of the list, bound as the list binds it. */
fun row(list: RecyclerView, position: Int): View {
    val adapter = list.adapter!!
    val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
    adapter.bindViewHolder(holder, position)
    return holder.itemView
}

/** The words that each row of the list shows, its visible texts joined by " | ". */
fun rowTexts(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).map {
    val view = row(list, it)
    listOf(R.id.layout_title, R.id.textView, R.id.textView1)
        .mapNotNull { id -> view.findViewById<TextView>(id) }
        .filter { text -> shown(text, view) }
        .joinToString(" | ") { text -> text.text }
}

private fun shown(view: View, row: View): Boolean =
    view.visibility == View.VISIBLE && (view === row || shown(view.parent as View, row))
