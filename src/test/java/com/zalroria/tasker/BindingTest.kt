/*
 * Inflates each list-row binding with a themed context and checks that every bound field carries
 * the ID from its layout. It then checks the error raised when a bare view is bound. A successful
 * inflate already shows that every required child was found, since bind throws otherwise.
 */
package com.zalroria.tasker

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.zalroria.tasker.databinding.ItemHideappsBinding
import com.zalroria.tasker.databinding.ItemWearmenuBinding
import com.zalroria.tasker.databinding.ItemWearmenuCompactBinding
import com.zalroria.tasker.databinding.ItemWearmenuSquareBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.WearDark)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun eachRowBindingInflatesAndBindsItsLayout() {
        ItemWearmenuBinding.inflate(inflater).apply {
            // cardView is the layout's root, so root and cardView are the same object.
            assertSame(root, cardView)
            assertEquals(R.id.image, image.id)
            assertEquals(R.id.layout_menu, layoutMenu.id)
            assertEquals(R.id.layout_title, layoutTitle.id)
            assertEquals(R.id.textView, textView.id)
        }
        ItemWearmenuCompactBinding.inflate(inflater).apply { assertEquals(R.id.textView, textView.id) }
        ItemWearmenuSquareBinding.inflate(inflater).apply { assertEquals(R.id.textView, textView.id) }
        ItemHideappsBinding.inflate(inflater).apply { assertEquals(R.id.textView1, textView1.id) }
    }

    @Test
    fun aMissingViewThrowsWithItsIdName() {
        // A new MaterialCardView has no children, so the first lookup, image, fails. The message
        // carries that ID's full resource name, package included.
        val error = runCatching { ItemWearmenuBinding.bind(MaterialCardView(context)) }.exceptionOrNull()
        assertEquals("Missing required view with ID: com.zalroria.tasker:id/image", error?.message)
    }
}
