/*
 * Shows the app's settings as a scrolling list on a Wear screen. Each entry is a JSONObject whose
 * "type" holds a MENUTYPE value. updateMenu rebuilds that list from ConfigManage values, and the
 * adapter's binder styles each card by its type. The click listener picks the action by the same
 * type: toggling the display, opening HideAppsActivity, editing a symbol in ValueSelectActivity,
 * rebuilding the app list, or checking for an update. After a display toggle or a return from
 * ValueSelectActivity, updateMenu runs again so the descriptions show the new config.
 */
package com.zalroria.tasker

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.wear.widget.WearableLinearLayoutManager
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors
import com.zalroria.tasker.databinding.ActivitySettingsBinding
import com.zalroria.tasker.helper.CustomScrollingLayoutCallback
import huynguyen.hlibs.android.Web
import huynguyen.hlibs.android.helper.Ui
import huynguyen.hlibs.android.list.LazyCardViewAdapter
import org.json.JSONObject

class SettingsActivity : ComponentActivity() {
    private lateinit var binding: ActivitySettingsBinding
    /**
     * mDataset is the list the binder reads; updateMenu refills it in place rather than swapping
     * adapters.
     */
    private lateinit var taskAdaptor: LazyCardViewAdapter<JSONObject>
    lateinit var configManage: ConfigManage

    /**
     * Registered in a property initializer, so it exists before the activity starts, which
     * launching requires. The result code and data are ignored, so even a cancelled return reloads
     * the menu.
     */
    val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            updateMenu()
        }

    /**
     * Stored as plain ints under "type"; optInt gives 0 for a missing key, which matches no entry,
     * so such a card keeps default styling and does nothing on click.
     */
    enum class MENUTYPE(val type: Int) {
        TITLE(1),
        HIDE_APPS(2),
        REBUILD_LIST(3),
        ENDSPACE(4),
        DISPLAY(5),
        INFO(6),
        SET_SYMBOL(7),
        SET_SYMBOL2(8)
    }

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(
            layoutInflater
        )
        // Must be assigned before updateMenu at the end of onCreate, because loadSystemMenu reads
        // symbol and display values from it.
        configManage = ConfigManage(this)
        setContentView(binding.root)

        taskAdaptor = LazyCardViewAdapter(
            if (resources.configuration.isScreenRound) R.layout.item_wearmenu_classic else R.layout.item_wearmenu_classic_square
        ) { v, _, item ->
            val name: TextView = v.findViewById(R.id.textView)
            val title: TextView = v.findViewById(R.id.layout_title)
            val layout_menu: LinearLayout = v.findViewById(R.id.layout_menu)
            // Recycled views keep the state of their previous item, so every visibility, colour
            // and enabled flag is reset here before the type-specific overrides below.
            layout_menu.visibility = View.VISIBLE
            // getString throws if "dashboard_name" is absent; every item built by loadTitle and
            // loadSystemMenu sets it.
            name.text = item.getString("dashboard_name")
            // The click listener reads the item back from the tag at click time.
            v.tag = item
            val des: TextView = v.findViewById(R.id.textView1)
            // TITLE items have no "menu_desc", so optString yields an empty text there.
            des.text = item.optString("menu_desc")
            val cardview = v.findViewById<MaterialCardView>(R.id.card_view)
            cardview.setCardBackgroundColor(Color.parseColor("#202020"))
            des.visibility = View.VISIBLE
            title.visibility = View.GONE
            cardview.isEnabled = true
            // A title row shows only the uppercased name on the window background colour and is
            // disabled as a menu card.
            if (item.optInt("type") == MENUTYPE.TITLE.type) {
                des.visibility = View.GONE
                cardview.setCardBackgroundColor(MaterialColors.getColor(cardview, android.R.attr.windowBackground))
                title.text = item.getString("dashboard_name").uppercase()
                title.visibility = View.VISIBLE
                layout_menu.visibility = View.GONE
                cardview.isEnabled = false
            } else if (item.optInt("type") == MENUTYPE.HIDE_APPS.type) {
                title.visibility = View.GONE
            } else if (item.optInt("type") == MENUTYPE.INFO.type) {
                title.visibility = View.GONE
            } else if (item.optInt("type") == MENUTYPE.SET_SYMBOL.type) {
                title.visibility = View.GONE
            } else if (item.optInt("type") == MENUTYPE.SET_SYMBOL2.type) {
                title.visibility = View.GONE
            } else if (item.optInt("type") == MENUTYPE.ENDSPACE.type) {
                des.visibility = View.GONE
                cardview.setCardBackgroundColor(MaterialColors.getColor(cardview, android.R.attr.windowBackground))
                cardview.isEnabled = false
                title.text = ""
                title.visibility = View.VISIBLE
                layout_menu.visibility = View.GONE
            }
            // TITLE and ENDSPACE have no branch here, so clicking them does nothing.
            v.setOnClickListener {
                val item = v.tag as JSONObject
                if (item.optInt("type") == MENUTYPE.REBUILD_LIST.type) {
                    // The settings screen closes right after the rebuild is requested.
                    App.rebuildActivity(this.packageManager)
                    this.finish()
                } else if (item.optInt("type") == MENUTYPE.DISPLAY.type) {
                    configManage.setToggleDisplay()
                    // Reloading the menu refreshes the "List view" description from the toggled
                    // config.
                    updateMenu()
                } else if (item.optInt("type") == MENUTYPE.HIDE_APPS.type) {
                    // Plain startActivity, not startForResult, so the menu is not reloaded when
                    // this screen returns.
                    startActivity(
                        Intent(this@SettingsActivity, HideAppsActivity::class.java)
                    )
                } else if (item.optInt("type") == MENUTYPE.SET_SYMBOL.type) {
                    val intent = Intent(this@SettingsActivity, ValueSelectActivity::class.java)
                    // The extra tells ValueSelectActivity which of the two symbols to edit.
                    // Launching via startForResult reloads the menu on return, so the new symbol
                    // shows as the description.
                    intent.putExtra("type", ValueSelectActivity.TYPE.TYPE_CLICK.type)
                    startForResult.launch(intent)
                } else if (item.optInt("type") == MENUTYPE.SET_SYMBOL2.type) {
                    val intent = Intent(this@SettingsActivity, ValueSelectActivity::class.java)
                    intent.putExtra("type", ValueSelectActivity.TYPE.TYPE_NONE_CLICK.type)
                    startForResult.launch(intent)
                } else if (item.optInt("type") == MENUTYPE.INFO.type) {
                    Web().GET("https://data.appstore.example/public_apps/" + packageName + "/wear/output-metadata.json") {
                        // An empty response is treated as a failed request and ends the check with
                        // no message.
                        if (it == "") return@GET
                        Ui.r {
                            try {
                                // Reads only the first entry of the "elements" array. A missing
                                // key or malformed JSON throws, and the empty catch below swallows
                                // it, so no toast appears.
                                val json =
                                    JSONObject(it).getJSONArray("elements").getJSONObject(0);
                                val ver = json.getString("versionName");
                                // 54 is the version code of this build
                                if (json.getInt("versionCode") <= 54) {
                                    Ui.Toast(this, getString(R.string.your_app_is_updated))
                                } else {
                                    Ui.Toast(
                                        this, getString(
                                            R.string.version_avaiable_please_check_from_zalroria_com_or_play_store,
                                            ver
                                        )
                                    )
                                }
                            } catch (_: Exception) {

                            }
                        }
                    }
                }
            }
        }
        // Round screens get the custom scrolling callback; square screens use the manager's
        // default behaviour.
        binding.recycleView.layoutManager = if (resources.configuration.isScreenRound) {
            WearableLinearLayoutManager(this, CustomScrollingLayoutCallback())
        } else {
            WearableLinearLayoutManager(this)
        }
        binding.recycleView.adapter = taskAdaptor
        updateMenu()
    }

    /**
     * Rebuilds the whole list from scratch. Clearing first keeps repeated calls from duplicating
     * entries. The resulting order is 0 TITLE, 1 HIDE_APPS, 2 DISPLAY, 3 SET_SYMBOL, 4
     * SET_SYMBOL2, 5 REBUILD_LIST, 6 INFO, 7 ENDSPACE.
     */
    private fun updateMenu() {
        taskAdaptor.mDataset.clear()
        loadTitle()
        loadSystemMenu()
        taskAdaptor.notifyDataSetChanged()
        // Position 1 is the first real entry after the title row.
        binding.recycleView.smoothScrollToPosition(1)
    }

    private fun loadTitle() {
        val item = JSONObject()
        item.put("type", MENUTYPE.TITLE.type)
        item.put("dashboard_name", getString(R.string.settings))
        taskAdaptor.mDataset.add(item)
    }

    /**
     * The order of the adds below sets the on-screen order. The descriptions read from
     * configManage are snapshots taken at build time.
     */
    private fun loadSystemMenu() {
        var item = JSONObject()
        item.put("type", MENUTYPE.HIDE_APPS.type)
        item.put("dashboard_name", getString(R.string.hide))
        item.put("menu_desc", getString(R.string.hide_show_app))
        taskAdaptor.mDataset.add(item)

        item = JSONObject()
        item.put("type", MENUTYPE.DISPLAY.type)
        item.put("dashboard_name", "List view")
        item.put("menu_desc", configManage.getDisplayListName())
        taskAdaptor.mDataset.add(item)

        item = JSONObject()
        item.put("type", MENUTYPE.SET_SYMBOL.type)
        item.put("dashboard_name", getString(R.string.custom_text_clickable))
        item.put("menu_desc", configManage.getCompSymbol())
        taskAdaptor.mDataset.add(item)

        item = JSONObject()
        item.put("type", MENUTYPE.SET_SYMBOL2.type)
        item.put("dashboard_name", getString(R.string.only_text))
        item.put("menu_desc", configManage.getCompSymbol2())
        taskAdaptor.mDataset.add(item)

        item = JSONObject()
        item.put("type", MENUTYPE.REBUILD_LIST.type)
        item.put("dashboard_name", getString(R.string.rebuild_apps))
        item.put("menu_desc", getString(R.string.reload_app_list))
        taskAdaptor.mDataset.add(item)

        item = JSONObject()
        item.put("type", MENUTYPE.INFO.type)
        item.put("dashboard_name", getString(R.string.check_update))
        item.put("menu_desc", "1.1.54_release.google")
        taskAdaptor.mDataset.add(item)

        // These text fields are set but hidden by the binder for ENDSPACE.
        item = JSONObject()
        item.put("type", MENUTYPE.ENDSPACE.type)
        item.put("dashboard_name", getString(R.string.rebuild_apps))
        item.put("menu_desc", getString(R.string.reload_app_list))
        taskAdaptor.mDataset.add(item)
    }

    override fun onStart() {
        super.onStart()
    }
}
