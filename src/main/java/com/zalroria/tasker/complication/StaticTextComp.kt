/*
 * Supplies short-text and long-text complications showing ConfigManage.getCompSymbol2(). Unlike
 * the launcher sources, it attaches no tap action, so the complication only displays text. A fresh
 * ConfigManage per request or preview means each one reads the value again. The long-text form
 * adds the app icon. Other requested types get no data, and previews mirror the live output.
 */
package com.zalroria.tasker.complication

import android.graphics.drawable.Icon
import androidx.wear.watchface.complications.datasource.ComplicationDataSourceService
import androidx.wear.watchface.complications.datasource.ComplicationRequest
import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.complications.data.LongTextComplicationData
import androidx.wear.watchface.complications.data.PlainComplicationText
import androidx.wear.watchface.complications.data.ShortTextComplicationData
import androidx.wear.watchface.complications.data.SmallImage
import androidx.wear.watchface.complications.data.SmallImageType
import com.zalroria.tasker.ConfigManage
import com.zalroria.tasker.R

class StaticTextComp : ComplicationDataSourceService() {
    companion object {}

    override fun onComplicationRequest(
        request: ComplicationRequest, listener: ComplicationRequestListener
    ) {
        // A new instance on each request means an update picks up whatever getCompSymbol2()
        // returns now.
        val manage = ConfigManage(this)
        // Requests of any other type reach the empty branch, and the listener is not called.
        when (request.complicationType) {
            // delivery failures are ignored
            ComplicationType.SHORT_TEXT -> try {
                // No setTapAction here, so tapping this complication launches nothing from this
                // source.
                listener.onComplicationData(
                    ShortTextComplicationData.Builder(
                        PlainComplicationText.Builder(manage.getCompSymbol2()).build(),
                        PlainComplicationText.Builder("").build()
                    ).build()
                )
            } catch (e: Exception) {
            }
            // The long form shows the same text plus the app icon as a small image.
            ComplicationType.LONG_TEXT -> try {
                listener.onComplicationData(
                    LongTextComplicationData.Builder(
                        PlainComplicationText.Builder(manage.getCompSymbol2()).build(),
                        PlainComplicationText.Builder("").build()
                    ).setSmallImage(
                        SmallImage.Builder(
                            Icon.createWithResource(
                                this,
                                R.drawable.baseline_app_white
                            ), SmallImageType.ICON
                        ).build()
                    ).build()
                )
            } catch (e: Exception) {
            }
            else -> {}
        }
    }

    /**
     * The preview is built the same way as the live data, so the editor shows the current stored
     * text.
     */
    override fun getPreviewData(type: ComplicationType): ComplicationData? {
        val manage = ConfigManage(this)
        if (type == ComplicationType.SHORT_TEXT) {
            return ShortTextComplicationData.Builder(
                PlainComplicationText.Builder(manage.getCompSymbol2()).build(),
                PlainComplicationText.Builder("").build()
            ).build()
        }
        if (type == ComplicationType.LONG_TEXT) {
            return LongTextComplicationData.Builder(
                PlainComplicationText.Builder(manage.getCompSymbol2()).build(),
                PlainComplicationText.Builder("").build()
            ).setSmallImage(
                SmallImage.Builder(
                    Icon.createWithResource(
                        this,
                        R.drawable.baseline_app_white
                    ), SmallImageType.ICON
                ).build()
            ).build()
        }
        // Null signals that there is no preview for types this source does not produce.
        return null
    }

    /**
     * Nothing is tracked per complication, so there is nothing to clear.
     */
    override fun onComplicationDeactivated(complicationId: Int) {
    }
}
