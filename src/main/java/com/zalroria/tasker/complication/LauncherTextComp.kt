/*
 * Supplies short-text and long-text complications whose text comes from
 * ConfigManage.getCompSymbol(), with a tap that opens MainActivity through
 * ComplicationToggleReceiver.getToggleIntent. A new ConfigManage is created on every request and
 * every preview, so the symbol is fetched anew each time. The long-text form adds the app icon as
 * a small image. Other requested types receive nothing. Previews show the same text and icon but
 * have no tap action.
 */
package com.zalroria.tasker.complication

import android.app.PendingIntent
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
import androidx.wear.watchface.complications.data.SmallImageType
import com.zalroria.tasker.ConfigManage
import com.zalroria.tasker.R

class LauncherTextComp : ComplicationDataSourceService() {
    companion object {}

    override fun onComplicationRequest(
        request: ComplicationRequest, listener: ComplicationRequestListener
    ) {
        val thisProvider = ComponentName(this, javaClass)
        // The instance is created per call, so any change to the stored symbol shows on the next
        // update request.
        val manage = ConfigManage(this)
        // The request code is the instance id, so two slots using this source each get a separate
        // tap intent.
        val complicationPendingIntent: PendingIntent =
            ComplicationToggleReceiver.getToggleIntent(
                this, thisProvider, request.complicationInstanceId
            )
        // Types other than SHORT_TEXT and LONG_TEXT leave the listener uncalled.
        when (request.complicationType) {
            // delivery failures are ignored
            ComplicationType.SHORT_TEXT -> try {
                // The symbol is the main text, and the empty second text is the builder's required
                // content description.
                listener.onComplicationData(
                    ShortTextComplicationData.Builder(
                        PlainComplicationText.Builder(
                            manage.getCompSymbol()
                        ).build(), PlainComplicationText.Builder("").build()
                    ).setTapAction(complicationPendingIntent).build()
                )
            } catch (e: Exception) {
            }
            // Long text uses the same symbol as short text but also shows the app icon beside it.
            ComplicationType.LONG_TEXT -> try {
                listener.onComplicationData(
                    LongTextComplicationData.Builder(
                        PlainComplicationText.Builder(
                            manage.getCompSymbol()
                        ).build(), PlainComplicationText.Builder("").build()
                    ).setSmallImage(
                        SmallImage.Builder(
                            Icon.createWithResource(
                                this,
                                R.drawable.baseline_app_white
                            ), SmallImageType.ICON
                        ).build()
                    ).setTapAction(
                        complicationPendingIntent
                    ).build()
                )
            } catch (e: Exception) {
            }
            else -> {}
        }
    }

    /**
     * The preview repeats the live data minus the tap action, so the editor shows the current
     * symbol.
     */
    override fun getPreviewData(type: ComplicationType): ComplicationData? {
        val manage = ConfigManage(this)
        if (type == ComplicationType.SHORT_TEXT) {
            return ShortTextComplicationData.Builder(
                PlainComplicationText.Builder(manage.getCompSymbol()).build(),
                PlainComplicationText.Builder("").build()
            ).build()
        }
        if (type == ComplicationType.LONG_TEXT) {
            return LongTextComplicationData.Builder(
                PlainComplicationText.Builder(manage.getCompSymbol()).build(),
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
        // Null tells the system that no preview exists for any type other than the two text types.
        return null
    }

    /**
     * No per-complication state is held, so deactivation needs no cleanup.
     */
    override fun onComplicationDeactivated(complicationId: Int) {
    }
}
