/*
 * Starts each complication source service and compares what it answers for four complication types
 * against expected strings. Before each test the two symbols are stored as "A" and "B", so the
 * text in an answer shows which symbol a source reads. answers asks the service for live data
 * through onComplicationRequest and for preview data through getPreviewData. describe flattens
 * each result into its kind, its text and its tap target. The last test follows the tap
 * PendingIntent, and a broadcast to ComplicationToggleReceiver, to MainActivity.
 */
package com.zalroria.tasker

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.ComplicationText
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.complications.data.LongTextComplicationData
import androidx.wear.watchface.complications.data.ShortTextComplicationData
import androidx.wear.watchface.complications.data.SmallImageComplicationData
import androidx.wear.watchface.complications.datasource.ComplicationDataSourceService
import androidx.wear.watchface.complications.datasource.ComplicationRequest
import com.zalroria.tasker.complication.ComplicationToggleReceiver
import com.zalroria.tasker.complication.LaunchComp
import com.zalroria.tasker.complication.LauncherIconComp
import com.zalroria.tasker.complication.LauncherTextComp
import com.zalroria.tasker.complication.StaticTextComp
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComplicationTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun symbols() {
        // The two symbols differ so that sources reading the first ("A") can be told apart from
        // those reading the second ("B").
        ConfigManage(app).setCompSymbol("A")
        ConfigManage(app).setCompSymbol2("B")
    }

    /**
     * Resolves the complication text at the current time into a plain string for comparison.
     */
    private fun words(text: ComplicationText) = text.getTextAt(app.resources, Instant.now()).toString()

    /** What the source answers for each type, as "kind text tap", "-" where it gives no answer. */
    private fun answers(source: Class<out ComplicationDataSourceService>): List<String> {
        val service = Robolectric.buildService(source).create().get()
        return TYPES.map { type ->
            var answer = "-"
            service.onComplicationRequest(ComplicationRequest(7, type, false),
                object : ComplicationDataSourceService.ComplicationRequestListener {
                    override fun onComplicationData(complicationData: ComplicationData?) {
                        answer = describe(complicationData!!)
                    }
                })
            val preview = service.getPreviewData(type)
            // Each entry reads "live / preview". For example, LaunchComp on SHORT_TEXT gives
            // "short A MainActivity / short A null": the preview has the same text but no tap
            // action.
            answer + " / " + (preview?.let { describe(it) } ?: "null")
        }
    }

    private fun describe(data: ComplicationData): String {
        // The tap is reduced to the simple class name of the component its PendingIntent targets,
        // read through Robolectric's shadow. With no tap action, tap is null and prints as "null".
        val tap = data.tapAction?.let { shadowOf(it).savedIntent.component!!.className.substringAfterLast('.') }
        return when (data) {
            is ShortTextComplicationData -> "short ${words(data.text)} $tap"
            is LongTextComplicationData -> "long ${words(data.text)} icon=${data.smallImage != null} $tap"
            is SmallImageComplicationData -> "image ${words(data.contentDescription!!)} $tap"
            else -> data.type.toString()
        }
    }

    @Test
    fun launchCompAnswersImageShortAndLongTextWithTap() {
        assertEquals(
            listOf(
                "image A MainActivity / image A null", "short A MainActivity / short A null",
                "long A icon=true MainActivity / long A icon=true null", "- / null"),
            answers(LaunchComp::class.java))
    }

    @Test
    fun launcherIconCompAnswersOnlyTheImageWithTap() {
        // The image's content description resolves to empty text, which gives the two spaces in
        // "image  MainActivity".
        assertEquals(
            listOf("image  MainActivity / image  null", "- / null", "- / null", "- / null"),
            answers(LauncherIconComp::class.java))
    }

    @Test
    fun launcherTextCompAnswersTheClickableSymbolWithTap() {
        assertEquals(
            listOf(
                "- / null", "short A MainActivity / short A null",
                "long A icon=true MainActivity / long A icon=true null", "- / null"),
            answers(LauncherTextComp::class.java))
    }

    @Test
    fun staticTextCompAnswersTheOnlyTextSymbolWithoutTap() {
        // StaticTextComp reads the second symbol, "B", and sets no tap action, so both the live
        // and preview halves end in null.
        assertEquals(
            listOf("- / null", "short B null / short B null", "long B icon=true null / long B icon=true null", "- / null"),
            answers(StaticTextComp::class.java))
    }

    @Test
    fun tapOpensMainActivityWithProviderAndComplicationId() {
        val provider = ComponentName(app, LaunchComp::class.java)
        // The saved intent must target MainActivity and carry the provider and the complication
        // ID, 7, under the two extras checked below.
        val tap: PendingIntent = ComplicationToggleReceiver.getToggleIntent(app, provider, 7)
        val intent = shadowOf(tap).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(provider, intent.getParcelableExtra<ComponentName>("EXTRA_PROVIDER_COMPONENT"))
        assertEquals(7, intent.getIntExtra("EXTRA_COMPLICATION_ID", 0))

        // The broadcast carries no extras. Idling the main looper runs the receiver, and the
        // receiver must still start MainActivity.
        app.sendBroadcast(Intent(app, ComplicationToggleReceiver::class.java))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    companion object {
        /**
         * This order fixes the order of every expected list: small image, short text, long text,
         * ranged value.
         */
        val TYPES = listOf(
            ComplicationType.SMALL_IMAGE, ComplicationType.SHORT_TEXT, ComplicationType.LONG_TEXT,
            ComplicationType.RANGED_VALUE)
    }
}
