package com.zalroria.tasker

import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start: a watch with three launcher apps starts App and then MainActivity, and the rows that
 * the list shows are printed. Run it with README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w227dp-h227dp-round-watch-xhdpi")
class LauncherStart {
    @Test
    fun start() {
        watchWith(
            "com.example.clock" to "Clock", "com.example.weather" to "Weather",
            "com.example.timer" to "Timer")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recycle_view)
        rowTexts(list).forEachIndexed { i, text -> println("row $i: $text") }
    }
}
