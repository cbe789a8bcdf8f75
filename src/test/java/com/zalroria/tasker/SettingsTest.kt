/*
 * Drives SettingsActivity, HideAppsActivity and ValueSelectActivity on a watch with Clock and
 * Weather installed, reading rows through the shared row and rowTexts helpers. The first test
 * fixes the settings row positions: title 0, hide 1, list view 2, clickable symbol 3, text-only
 * symbol 4, rebuild 5 and update check 6. Results reach the launcher and settings through
 * receiveResult, which must make them reload their rows from stored settings. The update check
 * talks to a local HTTP server, and the test polls the main looper for toasts.
 */
package com.zalroria.tasker

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import com.zalroria.tasker.complication.LauncherTextComp
import com.zalroria.tasker.complication.StaticTextComp
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun watchWithApps() {
        watchWith("com.example.clock" to "Clock", "com.example.weather" to "Weather")
    }

    private fun list(activity: Activity) = activity.requireViewById<RecyclerView>(R.id.recycle_view)

    private fun settings() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    @Test
    fun settingsRowOpensSettingsAndComingBackRebuildsTheList() {
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With two apps, row 3 of the launcher is Settings: blank, Clock, Weather, Settings.
        row(list(launcher), 3).performClick()
        val started = shadowOf(launcher).nextStartedActivityForResult
        assertEquals(SettingsActivity::class.java.name, started.intent.component!!.className)
        assertEquals(
            listOf(
                "SETTINGS", "Hide | Hide or show apps", "List view | Large", "Custom text (clickable) | ֎",
                "Only text | ֎", "Rebuild apps | Reload the app list",
                "Check update | 1.1.54_release.google", ""),
            rowTexts(list(settings())))
        // The pin is stored while settings is open. The launcher can only show Weather first if it
        // reloads when the result arrives.
        ConfigManage(app).setPinApps(setOf(WEATHER))
        shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals(listOf("", "Weather", "Clock", "Settings", ""), rowTexts(list(launcher)))
    }

    @Test
    @Config(qualifiers = "round")
    fun listViewRowFlipsTheListSizeOnARoundScreen() {
        val activity = settings()
        // This assertion confirms that the round qualifier took effect before the flip is tested.
        assertTrue(activity.resources.configuration.isScreenRound)
        row(list(activity), 2).performClick()
        // One click on row 2 stores display type 1 and relabels the row "Small"; a second click
        // goes back to "Large".
        assertEquals(1, ConfigManage(app).getDisplayType())
        assertEquals("List view | Small", rowTexts(list(activity))[2])
        row(list(activity), 2).performClick()
        assertEquals("List view | Large", rowTexts(list(activity))[2])
    }

    @Test
    fun hideRowOpensHideAppsWhereTappingTogglesAnApp() {
        val activity = settings()
        row(list(activity), 1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HideAppsActivity::class.java.name, started.component!!.className)
        // HideAppsActivity is built from the intent that settings started, so it receives exactly
        // those extras.
        val hide = Robolectric.buildActivity(HideAppsActivity::class.java, started).setup().get()
        assertEquals(
            listOf("Click to select or delete", "Clock | Show", "Weather | Show", ""),
            rowTexts(list(hide)))
        // Row 2 is Weather. Once it is hidden it moves to the top labelled "Hide", so row 1 is
        // then Weather, and clicking it empties the set again.
        row(list(hide), 2).performClick()
        assertEquals(setOf(WEATHER), ConfigManage(app).getHideApps())
        assertEquals(
            listOf("Click to select or delete", "Weather | Hide", "Clock | Show", ""),
            rowTexts(list(hide)))
        row(list(hide), 1).performClick()
        assertEquals(emptySet<String>(), ConfigManage(app).getHideApps())
    }

    @Test
    fun rebuildAppsFindsNewAppsAndClosesSettings() {
        val activity = settings()
        installLauncherApp("com.example.music", "Music")
        // Music is installed after settings has opened. The rebuild row must find it and finish
        // settings.
        row(list(activity), 5).performClick()
        assertTrue(App.appIntents.containsKey("com.example.music/com.example.music.Main"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun symbolRowsOpenTheSelectorWhoseDoneStoresAndUpdatesComplications() {
        val activity = settings()
        row(list(activity), 3).performClick()
        // Row 3 starts the selector with type 1 and row 4 with type 2. Type 2 edits the second
        // symbol, as the check on getCompSymbol2 below shows.
        assertEquals(1, shadowOf(activity).nextStartedActivityForResult.intent.getIntExtra("type", 0))
        row(list(activity), 4).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(2, started.intent.getIntExtra("type", 0))

        val select = Robolectric.buildActivity(ValueSelectActivity::class.java, started.intent).setup().get()
        val field = select.requireViewById<TextView>(R.id.text_value)
        // The field opens with the stored second symbol, which is still the default placeholder
        // here.
        assertEquals("֎", field.text.toString())
        field.text = "★"
        select.requireViewById<Button>(R.id.button_done).performClick()
        assertEquals("★", ConfigManage(app).getCompSymbol2())
        assertTrue(select.isFinishing)
        // Idling for two seconds lets delayed work run. The broadcasts are then narrowed to the
        // update-all action and reduced to the provider class each names.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val updated = shadowOf(app).broadcastIntents
            .filter { it.action == "android.support.wearable.complications.ACTION_REQUEST_UPDATE_ALL" }
            .map { it.getParcelableExtra<ComponentName>("android.support.wearable.complications.EXTRA_PROVIDER_COMPONENT")!!.className }
        // Only the two text sources are asked to update, with LauncherTextComp first.
        assertEquals(listOf(LauncherTextComp::class.java.name, StaticTextComp::class.java.name), updated)

        // Returning RESULT_OK to settings must relabel row 4 with the new symbol.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals("Only text | ★", rowTexts(list(activity))[4])
    }

    @Test
    fun emptySymbolIsStoredAsThePlaceholder() {
        ConfigManage(app).setCompSymbol("x")
        // Started with no type extra, the selector edits the first symbol, which is why the field
        // shows "x".
        val select = Robolectric.buildActivity(ValueSelectActivity::class.java).setup().get()
        val field = select.requireViewById<TextView>(R.id.text_value)
        assertEquals("x", field.text.toString())
        // An emptied field is stored as the placeholder rather than as an empty string.
        field.text = ""
        select.requireViewById<Button>(R.id.button_done).performClick()
        assertEquals("֎", ConfigManage(app).getCompSymbol())
    }

    @Test
    fun checkUpdateToastsByVersionCodeAndStaysSilentOnAnEmptyOrUnexpectedAnswer() {
        // answer is the body the server sends next. served counts requests, so check can tell that
        // an answer arrived even when no toast follows.
        var answer = ""
        var served = 0
        // Port 0 lets the system pick a free port, read back through server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/public_apps/com.zalroria.tasker/wear/output-metadata.json") {
            val body = answer.toByteArray()
            // A length of -1 sends no body, which covers the empty answer.
            it.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
            it.responseBody.use { out -> out.write(body) }
            served++
        }
        server.start()
        // Points the update check at the local server. The finally block clears the property and
        // stops the server even when an assertion fails.
        System.setProperty("hlibs.web.origin", "http://127.0.0.1:${server.address.port}")
        try {
            val activity = settings()
            fun check(body: String): String? {
                answer = body
                val before = served
                val toasts = ShadowToast.shownToastCount()
                row(list(activity), 6).performClick()
                // Up to 100 rounds of 50 ms each idle the main looper so that a posted toast is
                // shown, and the loop returns the toast's text as soon as one appears. For a body
                // without versionCode, it returns null once the server has answered and more than
                // ten rounds have passed.
                repeat(100) {
                    Thread.sleep(50)
                    shadowOf(Looper.getMainLooper()).idle()
                    if (ShadowToast.shownToastCount() > toasts) return ShadowToast.getTextOfLatestToast()
                    if (served > before && "versionCode" !in body && it > 10) return null
                }
                return null
            }
            // A versionCode of 54 must give the up-to-date toast, and 60 the newer-version toast
            // naming versionName. An empty body or an empty elements list must give no toast.
            assertEquals("Your app is up to date",
                check("""{"elements":[{"versionCode":54,"versionName":"1.1.54"}]}"""))
            assertEquals("Version 1.1.60 is available, please check zalroria.com or Play Store",
                check("""{"elements":[{"versionCode":60,"versionName":"1.1.60"}]}"""))
            assertNull(check(""))
            assertNull(check("""{"elements":[]}"""))
        } finally {
            System.clearProperty("hlibs.web.origin")
            server.stop(0)
        }
    }
}
