/*
 * Supplies Wear OS complication content for a watch-face slot, showing a symbol read from
 * ConfigManage in small-image, short-text and long-text forms. onComplicationRequest builds live
 * data with a tap action from ComplicationToggleReceiver, tied to the requesting complication
 * instance. getPreviewData builds the same layouts without a tap action, for the picker preview.
 * Both methods create a fresh ConfigManage on each call, so every request or preview reads the
 * current symbol.
 */
package com.zalroria.tasker.complication

import android.content.ComponentName
import android.graphics.drawable.Icon

import androidx.wear.watchface.complications.datasource.ComplicationDataSourceService
import androidx.wear.watchface.complications.datasource.ComplicationRequest
import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.complications.data.LongTextComplicationData
import androidx.wear.watchface.complications.data.PlainComplicationText
import androidx.wear.watchface.complications.data.ShortTextComplicationData
import androidx.wear.watchface.complications.data.SmallImage
import androidx.wear.watchface.complications.data.SmallImageComplicationData
import androidx.wear.watchface.complications.data.SmallImageType

import com.zalroria.tasker.ConfigManage
import com.zalroria.tasker.R

/**
 * Data source service that the system binds to and queries, one request per complication slot that
 * uses it.
 */
class LaunchComp : ComplicationDataSourceService() {

    /**
     * Builds data only for SMALL_IMAGE, SHORT_TEXT and LONG_TEXT requests and passes it to the
     * listener inside a try block that drops any exception.
     */
    override fun onComplicationRequest(
        request: ComplicationRequest,
        listener: ComplicationRequestListener
    ) {
        // Component name of this service, which is passed to the toggle receiver together with the
        // instance id.
        val serviceComponent = ComponentName(this, javaClass)
        val manage = ConfigManage(this)
        // Built once before the type switch, so the same tap action is attached to whichever
        // layout is chosen.
        val toggleIntent =
            ComplicationToggleReceiver.getToggleIntent(
                this,
                serviceComponent,
                request.complicationInstanceId
            )
        when (request.complicationType) {
            // Icon-only slot: the symbol is used as the content description rather than shown as
            // text.
            ComplicationType.SMALL_IMAGE -> {
                val viewImg =
                    SmallImage.Builder(
                        Icon.createWithResource(this, R.drawable.baseline_app_white),
                        SmallImageType.ICON
                    )
                        .build()
                val contentDescriptionText =
                    PlainComplicationText.Builder(manage.getCompSymbol()).build()

                val data =
                    SmallImageComplicationData.Builder(viewImg, contentDescriptionText)
                        .setTapAction(toggleIntent)
                        .build()
                try {
                    listener.onComplicationData(data)
                } catch (_: Exception) {
                }
            }

            // Text slot: the symbol is the visible text, with no image.
            ComplicationType.SHORT_TEXT -> {
                val text = PlainComplicationText.Builder(manage.getCompSymbol()).build()
                val contentDescriptionText = PlainComplicationText.Builder("").build()

                val data =
                    ShortTextComplicationData.Builder(text, contentDescriptionText)
                        .setTapAction(toggleIntent)
                        .build()

                try {
                    listener.onComplicationData(data)
                } catch (_: Exception) {
                }
            }

            // Wide slot: the symbol text is shown next to the same white app icon used by the
            // small-image layout.
            ComplicationType.LONG_TEXT -> {
                val text = PlainComplicationText.Builder(manage.getCompSymbol()).build()
                val contentDescriptionText = PlainComplicationText.Builder("").build()
                val viewImg =
                    SmallImage.Builder(
                        Icon.createWithResource(this, R.drawable.baseline_app_white),
                        SmallImageType.ICON
                    ).build()
                val data =
                    LongTextComplicationData.Builder(text, contentDescriptionText)
                        .setSmallImage(viewImg)
                        .setTapAction(toggleIntent)
                        .build()

                try {
                    listener.onComplicationData(data)
                } catch (_: Exception) {
                }
            }

            else -> {}
        }
    }

    /**
     * No per-complication state is kept here, so deactivation has nothing to clear.
     */
    override fun onComplicationDeactivated(complicationId: Int) {}

    /**
     * Returns sample data for the picker, mirroring the three live layouts but with no tap action,
     * since the preview is not interactive.
     */
    override fun getPreviewData(type: ComplicationType): ComplicationData? {
        val manage = ConfigManage(this)
        if (type == ComplicationType.SMALL_IMAGE) {
            val viewImg =
                SmallImage.Builder(
                    Icon.createWithResource(this, R.drawable.baseline_app_white),
                    SmallImageType.ICON
                )
                    .build()
            val contentDescriptionText =
                PlainComplicationText.Builder(manage.getCompSymbol()).build()

            // Same icon and symbol description as the live small-image data.
            return SmallImageComplicationData.Builder(viewImg, contentDescriptionText).build()
        } else if (type == ComplicationType.SHORT_TEXT) {
            val text = PlainComplicationText.Builder(manage.getCompSymbol()).build()
            val contentDescriptionText = PlainComplicationText.Builder("").build()
            return ShortTextComplicationData.Builder(text, contentDescriptionText).build()
        } else if (type == ComplicationType.LONG_TEXT) {
            val text = PlainComplicationText.Builder(manage.getCompSymbol()).build()
            val contentDescriptionText = PlainComplicationText.Builder("").build()
            val viewImg =
                SmallImage.Builder(
                    Icon.createWithResource(
                        this,
                        R.drawable.baseline_app_white,
                    ),
                    SmallImageType.ICON
                ).build()
            // Pairs the symbol text with the small icon, as in the live long-text branch.
            return LongTextComplicationData.Builder(text, contentDescriptionText)
                .setSmallImage(viewImg).build()
        }
        // Any other complication type gets no preview.
        return null
    }

    companion object {
    }
}
