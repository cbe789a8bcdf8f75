/*
 * Exercises MainActivity's app list on a simulated watch, where watchWith installs three launcher
 * apps before each test. row and rowTexts bind each position as the adapter would, and the list's
 * first and last rows show no text. Pin and hide sets are read back from ConfigManage to check
 * what clicks and long presses store. The package manager is changed directly to check how
 * App.appIntents is rebuilt.
 */
package com.zalroria.tasker

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Keys take the form package/activity class, the form that pin sets, hide sets and App.appIntents
 * all use.
 */
const val CLOCK = "com.example.clock/com.example.clock.Main"
const val TIMER = "com.example.timer/com.example.timer.Main"
const val WEATHER = "com.example.weather/com.example.weather.Main"

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun watchWithApps() {
        watchWith(
            "com.example.clock" to "Clock", "com.example.weather" to "Weather",
            "com.example.timer" to "Timer")
    }

    private fun launcher() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun list(activity: MainActivity) = activity.requireViewById<RecyclerView>(R.id.recycle_view)

    @Test
    fun listShowsTitleAppsSettingsAndEndRowButNotItself() {
        assertTrue(App.appIntents.containsKey("com.zalroria.tasker/com.zalroria.tasker.MainActivity"))
        // Rows come in this order: a blank title, the apps sorted by label, Settings and a blank
        // end row. The launcher maps its own entry in appIntents but must not list it.
        assertEquals(listOf("", "Clock", "Timer", "Weather", "Settings", ""), rowTexts(list(launcher())))
    }

    @Test
    fun tappingAnAppOpensItAndClosesTheList() {
        val activity = launcher()
        // Position 3 is Weather: the blank row comes first, then Clock, Timer and Weather.
        row(list(activity), 3).performClick()
        assertEquals(
            ComponentName("com.example.weather", "com.example.weather.Main"),
            shadowOf(activity).nextStartedActivity.component)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun longPressPinsAndUnpinsAndPinnedAppsComeFirst() {
        val activity = launcher()
        // A long press on the title row must store no pin.
        row(list(activity), 0).performLongClick()
        assertEquals(emptySet<String>(), ConfigManage(app).getPinApps())
        // Weather is at row 3. Once pinned, it moves ahead of the alphabetical rest to row 1,
        // where the next long press unpins it.
        assertTrue(row(list(activity), 3).performLongClick())
        assertEquals(setOf(WEATHER), ConfigManage(app).getPinApps())
        assertEquals(listOf("", "Weather", "Clock", "Timer", "Settings", ""), rowTexts(list(activity)))
        row(list(activity), 1).performLongClick()
        assertEquals(emptySet<String>(), ConfigManage(app).getPinApps())
        assertEquals(listOf("", "Clock", "Timer", "Weather", "Settings", ""), rowTexts(list(activity)))
    }

    @Test
    fun hiddenAppsAreLeftOutUnlessPinned() {
        ConfigManage(app).setHideApps(setOf(CLOCK, TIMER))
        ConfigManage(app).setPinApps(setOf(TIMER))
        // Clock is hidden and left out. Timer is hidden too but still shown because it is pinned,
        // and it comes first as the pinned app.
        assertEquals(listOf("", "Timer", "Weather", "Settings", ""), rowTexts(list(launcher())))
    }

    @Test
    fun smallListUsesTheSmallRowLayout() {
        // Each launcher() call builds a fresh activity, so the second one reads the display type
        // stored by setToggleDisplay.
        val large = row(list(launcher()), 1).requireViewById<ImageView>(R.id.image).layoutParams.height
        ConfigManage(app).setToggleDisplay()
        val small = row(list(launcher()), 1).requireViewById<ImageView>(R.id.image).layoutParams.height
        assertTrue("$small < $large", small < large)
    }

    @Test
    fun onlyEnabledLauncherActivitiesWithALabelAreMapped() {
        installLauncherApp("com.example.music", "Music", enabled = false)
        installLauncherApp("com.example.blank", "")
        // Rescans after installing. The disabled Music activity and the app with an empty label
        // must both stay out of the map.
        App.rebuildActivity(app.packageManager)
        assertFalse(App.appIntents.containsKey("com.example.music/com.example.music.Main"))
        assertFalse(App.appIntents.containsKey("com.example.blank/com.example.blank.Main"))
    }

    @Test
    fun installedAppAppearsThroughAppChangedBroadcast() {
        installLauncherApp("com.example.music", "Music")
        // Robolectric registers the manifest's receivers by their actions alone, without the
        // package scheme, so the broadcast carries no data here.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED))
        // Idling the main looper lets the manifest receiver handle the broadcast before the map is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(App.appIntents.containsKey("com.example.music/com.example.music.Main"))
    }

    @Test
    @Config(qualifiers = "w227dp-h227dp-round-watch-xhdpi")
    fun roundScreenShrinksRowsAwayFromTheCentre() {
        val list = list(launcher())
        // 454 px is 227 dp at xhdpi's density of 2, the full screen size set by the qualifier.
        // Laying the list out at this size gives each row its scale. The first row, furthest from
        // the centre, must end up smaller than the largest.
        val size = View.MeasureSpec.makeMeasureSpec(454, View.MeasureSpec.EXACTLY)
        list.measure(size, size)
        list.layout(0, 0, 454, 454)
        val scales = (0 until list.childCount).map { list.getChildAt(it).scaleX }
        assertTrue(scales.toString(), scales.first() < scales.max())
    }
}
