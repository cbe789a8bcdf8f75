/*
 * Shows a Wear list of launcher apps from App.appIntents, where tapping an app toggles whether its
 * key is in the hide set in ConfigManage. updateLayout rebuilds the adapter dataset as a title
 * row, then hidden apps, then shown apps, then a trailing spacer; each row is a JSONObject tagged
 * with a MENUTYPE. The binder styles each row by that type. Every tap saves the set and rebuilds
 * the whole list, so a newly hidden app moves into the top group.
 */
package com.zalroria.tasker

import android.content.pm.ResolveInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.wear.widget.WearableLinearLayoutManager
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors
import com.zalroria.tasker.databinding.ActivityMainBinding
import com.zalroria.tasker.helper.CustomScrollingLayoutCallback
import huynguyen.hlibs.android.list.LazyCardViewAdapter
import org.json.JSONObject

class HideAppsActivity : ComponentActivity() {

    /**
     * Each row stores one of these ints in its "type" field, and both the binder and the click
     * listener branch on it.
     */
    enum class MENUTYPE(val type: Int) {
        TITLE(1), APP(2), TIPS(3), ENDSPACE(4)
    }

    private lateinit var binding: ActivityMainBinding

    lateinit var configManage: ConfigManage
    private lateinit var taskAdaptor: LazyCardViewAdapter<JSONObject>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.WearDark)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configManage = ConfigManage(this)
        // The binder first resets every view property to the app-row defaults, because a recycled
        // view may still carry a title or spacer row's state; only the type-specific branches
        // below then change it.
        taskAdaptor = LazyCardViewAdapter(R.layout.item_hideapps) { view, _, item ->
            val textview = view.findViewById<TextView>(R.id.textView)
            val layoutTitle = view.findViewById<TextView>(R.id.layout_title)
            val menuLayout = view.findViewById<LinearLayout>(R.id.layout_menu)
            val status = view.findViewById<TextView>(R.id.textView1)
            menuLayout.visibility = View.VISIBLE
            textview.text = item.getString("dashboard_name")
            // The click listener reads its row from this tag, so it always acts on the row most
            // recently bound to the view.
            view.tag = item
            val image = view.findViewById<ImageView>(R.id.image)
            val cardview = view.findViewById<MaterialCardView>(R.id.card_view)
            cardview.isClickable = true
            image.visibility = View.VISIBLE
            layoutTitle.visibility = View.GONE
            textview.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            status.text = ""
            cardview.setCardBackgroundColor(Color.parseColor("#202020"))
            cardview.isEnabled = true
            // For an app row, the status text comes from whether its key is in the saved hide set,
            // and the icon comes from the App.appIntents entry for the same key.
            if (item.optInt("type") == MENUTYPE.APP.type) {
                val menuDesc = item.getString("menu_desc")
                val info = App.appIntents[menuDesc]
                status.text =
                    getString(if (configManage.getHideApps().contains(menuDesc)) R.string.hide else R.string.show)
                image.setImageDrawable(info!!.loadIcon(packageManager))
            } else if (item.optInt("type") == MENUTYPE.TITLE.type) {
                cardview.isEnabled = false
                cardview.setCardBackgroundColor(MaterialColors.getColor(cardview, android.R.attr.windowBackground))
                layoutTitle.text = item.getString("dashboard_name")
                layoutTitle.visibility = View.VISIBLE
                menuLayout.visibility = View.GONE
                cardview.isClickable = false

            } else if (item.optInt("type") == MENUTYPE.ENDSPACE.type) {
                cardview.setCardBackgroundColor(MaterialColors.getColor(cardview, android.R.attr.windowBackground))
                layoutTitle.text = ""
                layoutTitle.visibility = View.VISIBLE
                menuLayout.visibility = View.GONE
                cardview.isClickable = false
            }

            // Only app rows react. A key already in the set is removed, otherwise it is added; for
            // example, tapping hidden "a/a.Main" makes it shown.
            view.setOnClickListener {
                val item = view.tag as JSONObject
                if (item.optInt("type") == MENUTYPE.APP.type) {
                    val menuDesc = item.getString("menu_desc")
                    val set = configManage.getHideApps()
                    if (set.contains(menuDesc)) {
                        set.remove(menuDesc)
                    } else {
                        set.add(menuDesc)
                    }
                    configManage.setHideApps(set)
                    // The rebuild re-reads the set, so both the status text and the group order
                    // reflect the change.
                    updateLayout()

                }

            }
        }

        // Round screens get CustomScrollingLayoutCallback; other screens use the default layout
        // behaviour.
        binding.recycleView.layoutManager = when {
            resources.configuration.isScreenRound -> WearableLinearLayoutManager(
                this,
                CustomScrollingLayoutCallback()
            )

            else -> WearableLinearLayoutManager(this)
        }

        binding.recycleView.adapter = taskAdaptor
        updateLayout()

    }

    private fun updateLayout() {
        // Clearing first keeps rows from being appended twice. notifyDataSetChanged is used
        // because the whole list is replaced.
        taskAdaptor.mDataset.clear()
        loadTitle()
        loadSystemMenu()
        taskAdaptor.notifyDataSetChanged()
    }

    private fun loadTitle() {
        taskAdaptor.mDataset.add(JSONObject().apply {
            put("type", MENUTYPE.TITLE.type)
            put("dashboard_name", getString(R.string.click_to_select_or_delete))
        })
    }

    /**
     * Makes two passes over the same keys, hidden then shown. Within each group, rows follow the
     * map's iteration order, which for mutableMapOf is insertion order.
     */
    private fun loadSystemMenu() {
        val hideApps = configManage.getHideApps()
        // hidden apps first
        for (key in App.appIntents.keys) {
            val info = App.appIntents[key]!!
            if (hideApps.contains(key)) {
                // Activities from this app's own package are left out of both groups.
                if (info.activityInfo.packageName != packageName) {
                    taskAdaptor.mDataset.add(JSONObject().apply {
                        put("type", MENUTYPE.APP.type)
                        put("dashboard_name", info.loadLabel(packageManager))
                        put("menu_desc", key)
                    })
                }
            }
        }
        // then the shown apps
        for (key in App.appIntents.keys) {
            val info = App.appIntents[key]!!
            if (!hideApps.contains(key)) {
                if (info.activityInfo.packageName != packageName) {
                    taskAdaptor.mDataset.add(JSONObject().apply {
                        put("type", MENUTYPE.APP.type)
                        put("dashboard_name", info.loadLabel(packageManager))
                        put("menu_desc", key)
                    })
                }
            }
        }

        // END SPACE
        taskAdaptor.mDataset.add(JSONObject().apply {
            put("type", MENUTYPE.ENDSPACE.type)
            put("dashboard_name", "")
            put("menu_desc", "")
        })
    }


    /**
     * Joins resolvePackageName and activityInfo.targetActivity with a slash, whereas
     * App.appIntents keys use packageName and activityInfo.name.
     */
    fun getKey(info: ResolveInfo): String {
        return info.resolvePackageName + "/" + info.activityInfo.targetActivity
    }


    override fun onStart() {
        super.onStart()
    }

}
