/*
 * Checks ConfigManage against the default shared preferences. It covers what each getter returns
 * when nothing is stored, that values written by one instance are read back by a fresh one, and
 * how an unknown stored language index is read. setToggleDisplay flips the display type between 0
 * and 1 and returns the name of the new size, and the second test follows both turns.
 */
package com.zalroria.tasker

import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigManageTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun defaultsBeforeAnythingIsStored() {
        val config = ConfigManage(app)
        assertEquals(emptySet<String>(), config.getPinApps())
        assertEquals(emptySet<String>(), config.getHideApps())
        assertEquals("֎", config.getCompSymbol())
        assertEquals("֎", config.getCompSymbol2())
        assertEquals(0, config.getDisplayType())
        assertEquals(ConfigManage.APP_LANGUAGE.DEFAULT, config.getAppLanguage())
        assertTrue(config.isFirstInit())
        assertEquals(10000, config.getBezelValue())
    }

    @Test
    fun storedValuesReadBackInANewInstance() {
        ConfigManage(app).apply {
            setPinApps(setOf(CLOCK, WEATHER))
            setHideApps(setOf(TIMER))
            setCompSymbol("A")
            setCompSymbol2("B")
            // On an empty store, the type goes from 0 to 1 and the returned name is "Small",
            // matching getDisplayListName below.
            assertEquals("Small", setToggleDisplay())
            setAppLanguage(ConfigManage.APP_LANGUAGE.VIETNAMES)
            setFirstInit(false)
            setBezelValue(500)
        }
        val config = ConfigManage(app)
        assertEquals(setOf(CLOCK, WEATHER), config.getPinApps())
        assertEquals(setOf(TIMER), config.getHideApps())
        assertEquals("A", config.getCompSymbol())
        assertEquals("B", config.getCompSymbol2())
        assertEquals(1, config.getDisplayType())
        assertEquals("Small", config.getDisplayListName())
        assertEquals(ConfigManage.APP_LANGUAGE.VIETNAMES, config.getAppLanguage())
        // The language name pairs an English label with the language's own name in parentheses.
        assertEquals("Vietnamese(Tiếng Việt)", config.getAppLanguageName())
        assertFalse(config.isFirstInit())
        assertEquals(500, config.getBezelValue())
        // A second toggle goes back to type 0 and returns "Large", so the setting has just two
        // states.
        assertEquals("Large", config.setToggleDisplay())
        assertEquals(0, config.getDisplayType())
    }

    @Test
    fun unknownLanguageReadsAsDefault() {
        // Index 5 is written straight under the preference key, and commit makes it visible to the
        // new instances below. getAppLanguage must read this index as DEFAULT, and the name must
        // be the follow-system label.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("_conf_app_lang", 5).commit()
        assertEquals(ConfigManage.APP_LANGUAGE.DEFAULT, ConfigManage(app).getAppLanguage())
        assertEquals("Follow system(Hệ thống)", ConfigManage(app).getAppLanguageName())
    }
}
