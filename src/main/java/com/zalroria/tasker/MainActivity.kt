/*
 * Shows a watch launcher list in a RecyclerView, where every row is a JSONObject whose integer
 * "type" decides how the adapter lambda binds it and what a tap does. updateLayout always refills
 * the rows in a fixed order: a blank title row, pinned apps, the other non-hidden apps other than
 * this package, a settings row and a trailing spacer. Apps come from App.appIntents, and the pin
 * and hide sets come from ConfigManage. Rows of REBUILD type send a run-task message to the first
 * connected node through the Wearable message client. An incoming message on path "all" is stored
 * in default shared preferences and the list is rebuilt.
 */
package com.zalroria.tasker

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.preference.PreferenceManager
import androidx.wear.widget.WearableLinearLayoutManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.google.android.material.card.MaterialCardView
import com.google.android.material.color.MaterialColors
import com.zalroria.tasker.databinding.ActivityMainBinding
import com.zalroria.tasker.helper.CustomScrollingLayoutCallback
import huynguyen.hlibs.android.HContext
import huynguyen.hlibs.android.helper.Ui
import huynguyen.hlibs.android.list.LazyCardViewAdapter
import java.nio.charset.Charset
import org.json.JSONObject

class MainActivity : ComponentActivity(), GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, MessageClient.OnMessageReceivedListener {
    private lateinit var binding: ActivityMainBinding
    lateinit var configManage: ConfigManage
    private var mGoogleApiClient: GoogleApiClient? = null
    /**
     * Items are JSONObjects. mDataset is the backing list, which updateLayout and
     * onMessageReceived change directly before calling notifyDataSetChanged.
     */
    private lateinit var taskAdaptor: LazyCardViewAdapter<JSONObject>

    /**
     * Each value is the int stored under "type" in a row. Binding and clicks compare it with
     * item.optInt("type"), which gives 0 for a missing key, so such a row matches no value and
     * gets the default task icon.
     */
    enum class MENUTYPE(val type: Int) {
        TITLE(2), REBUILD(3), SETTINGS(4), INFO(5), CLEAR(8), ENDSPACE(9), APP(10)
    }

    /**
     * The string constants are message paths for the Wearable message client: SERVICE_RUN_TASK is
     * sent and SERVICE_DATA_ALL is matched on receipt.
     */
    companion object {
        const val MIN_GMS_VERSION: Int = 203400000
        const val SERVICE_DATA_ALL: String = "all"
        const val SERVICE_GET_ALL: String = "get-all"
        const val SERVICE_RUN_TASK: String = "run-task"
        const val SERVICE_TASKS: String = "tasks"
        const val SERVICE_HTTP: String = "http"
        const val SERVICE_UPDATE_HTTP: String = "get-http"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before inflating so the inflated views pick up this theme.
        setTheme(R.style.WearDark)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        configManage = ConfigManage(this)

        // Display type 0 selects the full row layout, and any other value selects the compact one.
        // The choice is made once, at creation.
        taskAdaptor = LazyCardViewAdapter(
            if (configManage.getDisplayType() == 0) R.layout.item_wearmenu else {
                R.layout.item_wearmenu_compact
            }
        ) { v, _, item ->
            val textView: TextView = v.findViewById(R.id.textView)
            val layoutTitle: TextView = v.findViewById(R.id.layout_title)
            val layoutMenu: LinearLayout = v.findViewById(R.id.layout_menu)
            // Views are recycled, so each bind first resets visibility, clickability and
            // background. Otherwise a reused title row would keep its menu hidden and stay
            // unclickable.
            layoutMenu.visibility = View.VISIBLE
            textView.text = item.getString("dashboard_name")
            v.tag = item
            val image: ImageView = v.findViewById(R.id.image)
            val cardView: MaterialCardView = v.findViewById(R.id.card_view)
            cardView.isClickable = true
            image.visibility = View.VISIBLE
            layoutTitle.visibility = View.GONE
            textView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            cardView.setCardBackgroundColor(Color.parseColor("#202020"))
            // For app rows, menu_desc is the key into App.appIntents. The !! throws if that key
            // has left the map since the row was built.
            if (item.optInt("type") == MENUTYPE.APP.type) {
                val menuDesc = item.getString("menu_desc")
                val intent = App.appIntents[menuDesc]!!
                image.setImageDrawable(intent.loadIcon(packageManager))
            } else if (item.optInt("type") == MENUTYPE.TITLE.type) {
                cardView.setCardBackgroundColor(MaterialColors.getColor(cardView, android.R.attr.windowBackground))
                layoutTitle.text = item.getString("dashboard_name")
                layoutTitle.visibility = View.VISIBLE
                layoutMenu.visibility = View.GONE
                cardView.isClickable = false
            } else if (item.optInt("type") == MENUTYPE.ENDSPACE.type) {
                cardView.setCardBackgroundColor(MaterialColors.getColor(cardView, android.R.attr.windowBackground))
                // An empty, visible title with the menu hidden yields a blank, unclickable row.
                layoutTitle.text = ""
                layoutTitle.visibility = View.VISIBLE
                layoutMenu.visibility = View.GONE
                cardView.isClickable = false
            } else if (item.optInt("type") == MENUTYPE.SETTINGS.type) image.setImageDrawable(
                HContext.DrawableCompat(
                    this, R.drawable.baseline_settings
                )
            )
            else if (item.optInt("type") == MENUTYPE.INFO.type) image.setImageDrawable(
                HContext.DrawableCompat(
                    this, R.drawable.sharp_info
                )
            )
            else if (item.optInt("type") == MENUTYPE.CLEAR.type) image.setImageDrawable(
                HContext.DrawableCompat(
                    this, R.drawable.rounded_delete
                )
            )
            else image.setImageDrawable(
                HContext.DrawableCompat(
                    this, R.drawable.sharp_task_alt
                )
            )
            // Long press toggles the pin: a pinned entry is unpinned and vice versa. The
            // collection is assigned back and the list rebuilt so the entry moves between the
            // pinned and unpinned groups. The title row has no menu_desc and pins nothing.
            v.setOnLongClickListener {
                if (!item.has("menu_desc")) return@setOnLongClickListener true
                val menuDesc = item.getString("menu_desc")
                val pinApps = configManage.getPinApps()
                if (pinApps.contains(menuDesc)) pinApps.remove(menuDesc)
                else pinApps.add(menuDesc)
                configManage.setPinApps(pinApps)
                updateLayout()
                true
            }
            // Reads the item back from the tag set during bind, so the handler always acts on the
            // item currently bound to this view.
            v.setOnClickListener {
                val item = v.tag as JSONObject
                if (item.optInt("type") == MENUTYPE.APP.type) {
                    val menuDesc = item.getString("menu_desc")
                    // Any failure while building or starting the intent is swallowed, and the
                    // activity still finishes.
                    try {
                        val resolveInfo = App.appIntents[menuDesc]!!
                        val activity = Intent()
                        activity.setPackage(resolveInfo.activityInfo.packageName)
                        activity.component = ComponentName(
                            resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name
                        )
                        activity.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                        startActivity(activity)
                    } catch (_: Exception) {
                    }
                    finish()
                } else if (item.optInt("type") == MENUTYPE.SETTINGS.type) startForResult.launch(
                    Intent(
                        this, SettingsActivity::class.java
                    )
                )
                else if (item.optInt("type") == MENUTYPE.REBUILD.type) sendData(
                    SERVICE_RUN_TASK, { binding.progressBar.visibility = View.VISIBLE
                        binding.recycleView.visibility = View.GONE
                        finish() }, item.getInt("id").toString()
                )
            }
        }
        // Round screens get the custom scrolling callback; square ones use the default layout
        // behaviour.
        binding.recycleView.layoutManager = if (resources.configuration.isScreenRound) {
            WearableLinearLayoutManager(this, CustomScrollingLayoutCallback())
        } else {
            WearableLinearLayoutManager(this)
        }
        binding.recycleView.adapter = taskAdaptor

        updateLayout()
    }

    /**
     * Order matters: clearing first prevents duplicate rows, and the calls below fix the
     * title-apps-settings-spacer order on screen.
     */
    private fun updateLayout() {
        taskAdaptor.mDataset.clear()
        loadTitle()
        loadSystemMenu()
        taskAdaptor.notifyDataSetChanged()
    }

    private fun loadTitle() {
        taskAdaptor.mDataset.add(JSONObject().also {
            it.put("type", MENUTYPE.TITLE.type); it.put("dashboard_name", "")
        })
    }

    private fun loadSystemMenu() {
        val hideApps = configManage.getHideApps()
        val pinApps = configManage.getPinApps()
        // The first pass adds pinned apps and the second adds the rest, skipping pinned and hidden
        // keys. The hide check runs only in the second pass, so a pinned app shows even if hidden.
        // Example: keys A (pinned and hidden), B (hidden) and C give rows title, A, C, Settings,
        // spacer. Within each group, order follows the map's key iteration.
        for (key in App.appIntents.keys) {
            val info = App.appIntents[key]
            // Entries resolving to this app's own package are skipped in both passes.
            if (pinApps.contains(key) && info!!.activityInfo.packageName != this@MainActivity.packageName) taskAdaptor.mDataset.add(
                JSONObject().also {
                    it.put("type", MENUTYPE.APP.type)
                    it.put("dashboard_name", info.loadLabel(packageManager))
                    it.put("menu_desc", key)
                })
        }
        for (key in App.appIntents.keys) {
            val info = App.appIntents[key]
            if (!pinApps.contains(key) && !hideApps.contains(key) && info!!.activityInfo.packageName != this@MainActivity.packageName) taskAdaptor.mDataset.add(
                JSONObject().also {
                    it.put("type", MENUTYPE.APP.type)
                    it.put("dashboard_name", info.loadLabel(packageManager))
                    it.put("menu_desc", key)
                })
        }
        // The settings row has a menu_desc, so the long-press handler treats it like an app row.
        taskAdaptor.mDataset.add(JSONObject().also {
            it.put("type", MENUTYPE.SETTINGS.type); it.put(
            "dashboard_name",
            getString(R.string.settings)
        ); it.put("menu_desc", getString(R.string.open_settings))
        })
        taskAdaptor.mDataset.add(JSONObject().also {
            it.put("type", MENUTYPE.ENDSPACE.type); it.put(
            "dashboard_name",
            ""
        ); it.put("menu_desc", "")
        })
    }

    /**
     * Builds a key from the resolve package name and the target activity, joined by a slash.
     */
    fun getKey(info: ResolveInfo): String {
        return info.resolvePackageName + "/" + info.activityInfo.targetActivity
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onConnected(bundle: Bundle?) {}
    /**
     * When a suspension is reported and a client exists, the message listener is registered again.
     */
    override fun onConnectionSuspended(i: Int) {
        if (mGoogleApiClient != null) {
            Wearable.getMessageClient(this).addListener(this)
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        // Logs the failure with the package name as the tag.
        Log.w(packageName, connectionResult.errorMessage!!)
    }

    /**
     * Finds connected nodes asynchronously and sends to the first non-null one only. With no
     * nodes, nothing is sent and the callback never runs.
     */
    private fun sendData(code: String, callback: Runnable, payload: String? = null) {
        val nodes = Wearable.getNodeClient(this).connectedNodes
        nodes.addOnSuccessListener {
            for (node in it) {
                if (node != null) {
                    sendMessage(node, code, callback, payload)
                    break
                }
            }
        }
    }

    fun initConnection() {
        mGoogleApiClient!!.connect()
        Wearable.getMessageClient(this).addListener(this)
    }

    /**
     * Sends only when the client exists and is connected; otherwise the message is dropped and the
     * callback is not run. The payload is encoded with Kotlin's default UTF-8 toByteArray, and a
     * null payload sends no data.
     */
    private fun sendMessage(
        node: Node, code: String, callback: Runnable, payload: String? = null
    ) {
        if (mGoogleApiClient != null && mGoogleApiClient!!.isConnected) {
            val sendTask = Wearable.getMessageClient(this).sendMessage(
                node.id, code, payload?.toByteArray()
            )
            // The completion listener fires on success or failure, so the callback is handed to
            // Ui.r either way.
            sendTask.addOnCompleteListener { Ui.r { callback.run() } }
        }
    }

    override fun onDestroy() {
        // Unregisters the connection callbacks before the activity is torn down, when a client
        // exists.
        mGoogleApiClient?.unregisterConnectionCallbacks(this)
        super.onDestroy()
    }

    /**
     * Only the "all" path is handled, and other paths are ignored. The payload is decoded as UTF-8
     * and saved under "data_all" with apply, which writes asynchronously. The progress bar is then
     * hidden, the list is rebuilt in the same order as updateLayout, and the list scrolls to
     * position 2.
     */
    override fun onMessageReceived(messageEvent: MessageEvent) {
        if (messageEvent.path == SERVICE_DATA_ALL) {
            val data = String(messageEvent.data, Charset.forName("UTF-8"))
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("data_all", data).apply()
            binding.progressBar.visibility = View.GONE
            taskAdaptor.mDataset.clear()
            loadTitle()
            loadSystemMenu()
            taskAdaptor.notifyDataSetChanged()
            binding.recycleView.smoothScrollToPosition(2)
        }
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as registerForActivityResult needs. The result code is ignored, and the
     * list is always rebuilt so pin and hide changes from settings are reread.
     */
    val startForResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        updateLayout()
    }
}
