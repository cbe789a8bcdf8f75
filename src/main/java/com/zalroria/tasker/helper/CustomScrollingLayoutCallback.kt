package com.zalroria.tasker.helper

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.wear.widget.WearableLinearLayoutManager
import kotlin.math.abs
import kotlin.math.min

/**
 * Shrinks each row by its distance from the list's vertical centre, so that the list follows the
 * curve of a round screen.
 */
class CustomScrollingLayoutCallback : WearableLinearLayoutManager.LayoutCallback() {
    override fun onLayoutFinished(child: View, parent: RecyclerView) {
        if (parent.height == 0) return
        val childCentre = (child.y + child.height / 2f) / parent.height
        val scale = 1f - min(abs(0.5f - childCentre), MAX_SHRINK)
        child.scaleX = scale
        child.scaleY = scale
    }

    companion object {
        private const val MAX_SHRINK = 0.65f
    }
}
