/*
 * Supplies a small-image complication that shows the app icon, and tapping it opens MainActivity
 * through ComplicationToggleReceiver.getToggleIntent. Each request builds a fresh tap intent keyed
 * on its complication instance id. Only SMALL_IMAGE requests receive data, and other types get no
 * reply. getPreviewData returns the same image without a tap action, and null for any other type.
 */
package com.zalroria.tasker.complication

import android.app.PendingIntent
import android.content.ComponentName
import android.graphics.drawable.Icon
import androidx.wear.watchface.complications.datasource.ComplicationDataSourceService
import androidx.wear.watchface.complications.datasource.ComplicationRequest
import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.ComplicationType
import androidx.wear.watchface.complications.data.PlainComplicationText
import androidx.wear.watchface.complications.data.SmallImage
import androidx.wear.watchface.complications.data.SmallImageComplicationData
import androidx.wear.watchface.complications.data.SmallImageType
import com.zalroria.tasker.R

class LauncherIconComp : ComplicationDataSourceService() {
    companion object {}

    override fun onComplicationRequest(
        request: ComplicationRequest, listener: ComplicationRequestListener
    ) {
        // This service's own component, passed along as the provider extra of the tap intent.
        val thisProvider = ComponentName(this, javaClass)
        val complicationPendingIntent: PendingIntent =
            ComplicationToggleReceiver.getToggleIntent(
                this, thisProvider, request.complicationInstanceId
            )
        val type: ComplicationType = request.complicationType
        // Any type other than SMALL_IMAGE falls to the empty branch, so the listener is never
        // called for it.
        when (type) {
            // delivery failures are ignored
            ComplicationType.SMALL_IMAGE -> try {
                // The empty PlainComplicationText fills the builder's content-description
                // argument.
                listener.onComplicationData(
                    SmallImageComplicationData.Builder(
                        SmallImage.Builder(
                            Icon.createWithResource(
                                this,
                                R.drawable.baseline_app_white
                            ), SmallImageType.ICON
                        ).build(), PlainComplicationText.Builder("").build()
                    )
                        .setTapAction(complicationPendingIntent).build()
                )
            } catch (e: Exception) {
            }
            else -> {}
        }
    }

    /**
     * The preview is only drawn, never tapped, so it carries no tap action.
     */
    override fun getPreviewData(type: ComplicationType): ComplicationData? {
        if (type == ComplicationType.SMALL_IMAGE) {
            return SmallImageComplicationData.Builder(
                SmallImage.Builder(
                    Icon.createWithResource(
                        this,
                        R.drawable.baseline_app_white
                    ), SmallImageType.ICON
                ).build(), PlainComplicationText.Builder("").build()
            ).build()
        }
        // Returning null marks every other type as having no preview from this source.
        return null
    }

    /**
     * The shown code keeps no per-complication state, so there is nothing to release when a slot
     * is removed.
     */
    override fun onComplicationDeactivated(complicationId: Int) {
    }
}
