/*
 * Wraps the default SharedPreferences with typed getters and setters for pinned and hidden app
 * sets, language, first-run flag, bezel value, two symbols and list display type. Sets are stored
 * as JSON array text. Most setters use commit(), which writes before returning, while setFirstInit
 * and setToggleDisplay use apply(). Getters read preferences directly, so any instance sees values
 * written by another.
 */
package com.zalroria.tasker

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import huynguyen.hlibs.java.S
import org.json.JSONArray
import org.json.JSONException

class ConfigManage(val context: Context) {
    val prefrenceManage: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)


    fun setPinApps(apps: Set<String>) {
        prefrenceManage.edit().putString("_pin_apps", S.setToJSONArray(apps).toString()).commit()
    }

    /**
     * Reads "_pin_apps". An unset key falls back to "[]", giving an empty set, and stored text
     * that is not a JSON array throws JSONException.
     */
    @Throws(JSONException::class)
    fun getPinApps(): MutableSet<String> {
        return S.JSONArraytoSet(JSONArray(prefrenceManage.getString("_pin_apps", "[]") ?: "[]"))
    }


    fun setHideApps(apps: Set<String>) {
        prefrenceManage.edit().putString("_hide_apps", S.setToJSONArray(apps).toString()).commit()
    }

    /**
     * Same storage scheme as getPinApps, under "_hide_apps"; HideAppsActivity reads and rewrites
     * this set on every bind and tap.
     */
    @Throws(JSONException::class)
    fun getHideApps(): MutableSet<String> {
        return S.JSONArraytoSet(JSONArray(prefrenceManage.getString("_hide_apps", "[]") ?: "[]"))
    }

    /**
     * The type ints are what is persisted under "_conf_app_lang".
     */
    enum class APP_LANGUAGE(val type: Int) {
        DEFAULT(0), ENGLISH(1), VIETNAMES(2)
    }

    /**
     * Matches the stored int against each type. An unknown value, for example 5, falls back to
     * DEFAULT.
     */
    fun getAppLanguage(): APP_LANGUAGE {
        val lang = prefrenceManage.getInt("_conf_app_lang", APP_LANGUAGE.DEFAULT.type)
        if (lang == APP_LANGUAGE.DEFAULT.type) return APP_LANGUAGE.DEFAULT
        if (lang == APP_LANGUAGE.ENGLISH.type) return APP_LANGUAGE.ENGLISH
        if (lang == APP_LANGUAGE.VIETNAMES.type) return APP_LANGUAGE.VIETNAMES
        return APP_LANGUAGE.DEFAULT
    }

    /**
     * Uses the same mapping as getAppLanguage, so an unknown stored int also yields the system
     * label.
     */
    fun getAppLanguageName(): String {
        val lang = prefrenceManage.getInt("_conf_app_lang", APP_LANGUAGE.DEFAULT.type)
        if (lang == APP_LANGUAGE.DEFAULT.type) return "Follow system(Hệ thống)"
        if (lang == APP_LANGUAGE.ENGLISH.type) return "English(Tiếng Anh)"
        if (lang == APP_LANGUAGE.VIETNAMES.type) return "Vietnamese(Tiếng Việt)"
        return "Follow system(Hệ thống)"
    }

    fun setAppLanguage(lang: APP_LANGUAGE) {
        prefrenceManage.edit().putInt("_conf_app_lang", lang.type).commit()
    }

    fun isFirstInit(): Boolean {
        return prefrenceManage.getBoolean("_conf_first_init", true)
    }

    fun setFirstInit(value: Boolean) {
        prefrenceManage.edit().putBoolean("_conf_first_init", value).apply()
    }


    /**
     * Returns 10000 until setBezelValue stores something.
     */
    fun getBezelValue(): Int {
        return prefrenceManage.getInt("_conf_bezel_value", 10000)
    }

    fun setBezelValue(value: Int) {
        prefrenceManage.edit().putInt("_conf_bezel_value", value).commit()
    }

    fun getCompSymbol(): String {
        return prefrenceManage.getString("_conf_text_clickable", "֎") ?: "֎"
    }

    fun setCompSymbol(value: String) {
        prefrenceManage.edit().putString("_conf_text_clickable", value).commit()
    }

    /**
     * Stored under a separate key from getCompSymbol, but both default to the same symbol when
     * unset.
     */
    fun getCompSymbol2(): String {
        return prefrenceManage.getString("_conf_text_can_not_click", "֎") ?: "֎"
    }

    fun setCompSymbol2(value: String) {
        prefrenceManage.edit().putString("_conf_text_can_not_click", value).commit()
    }

    fun getDisplayType(): Int = prefrenceManage.getInt("_list_display", 0)
    /**
     * A stored 0 means the large layout, and any other value means small.
     */
    fun getDisplayListName(): String {
        return if (getDisplayType() == 0) context.getString(R.string.large)
        else context.getString(R.string.small)
    }

    /**
     * Flips the stored mode and returns the name of the new mode. Any nonzero value counts as the
     * second mode, so a stored 3 is reset to 0 and the large name is returned.
     */
    fun setToggleDisplay(): String {
        return if (getDisplayType() == 0) {
            prefrenceManage.edit().putInt("_list_display", 1).apply()
            context.getString(R.string.small)
        } else {
            prefrenceManage.edit().putInt("_list_display", 0).apply()
            context.getString(R.string.large)
        }
    }
}
