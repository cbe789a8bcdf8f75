/*
 * Lets the user edit one of two complication symbol strings kept in ConfigManage. The "type" extra
 * picks which one. The field opens with the stored value, and Done saves it, finishes, and asks
 * both text complication data sources to refresh after a delay.
 */
package com.zalroria.tasker

import android.content.ComponentName
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.wear.watchface.complications.datasource.ComplicationDataSourceUpdateRequester
import com.zalroria.tasker.complication.LauncherTextComp
import com.zalroria.tasker.complication.StaticTextComp
import com.zalroria.tasker.databinding.ActivityValueSelectBinding

class ValueSelectActivity : ComponentActivity() {
    private lateinit var binding: ActivityValueSelectBinding
    lateinit var configManage: ConfigManage

    /**
     * Stays TYPE_CLICK when the launching intent carries no "type" extra.
     */
    var type = TYPE.TYPE_CLICK.type

    /**
     * These ints match what SettingsActivity puts in the "type" extra.
     */
    enum class TYPE(val type: Int) {
        TYPE_CLICK(1),
        TYPE_NONE_CLICK(2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        configManage = ConfigManage(this)
        binding = ActivityValueSelectBinding.inflate(
            layoutInflater
        )
        if (intent != null) type = intent.getIntExtra("type", TYPE.TYPE_CLICK.type)
        setContentView(binding.root)
        // An empty stored symbol is shown as the fallback character.
        if (type == TYPE.TYPE_CLICK.type) binding.textValue.text =
            if (configManage.getCompSymbol() != "") configManage.getCompSymbol() else "֎"
        else binding.textValue.text =
            if (configManage.getCompSymbol2() != "") configManage.getCompSymbol2() else "֎"
        // Empty input is replaced by the fallback, so an empty symbol is never saved.
        binding.buttonDone.setOnClickListener {
            if (type == TYPE.TYPE_CLICK.type) configManage.setCompSymbol(
                binding.textValue.text.toString()
                    .ifEmpty { "֎" })
            else configManage.setCompSymbol2(
                binding.textValue.text.toString()
                    .ifEmpty { "֎" })
            // finish() is called straight after posting, so the refresh request runs 2000 ms after
            // the screen has already been asked to close.
            Handler(Looper.getMainLooper()).postDelayed({
                updateComp()
            }, 2000)
            finish()
        }
    }

    /**
     * Each request has its own try, so a failure for LauncherTextComp does not skip
     * StaticTextComp. Both failures are silently ignored.
     */
    private fun updateComp() {
        try {
            ComplicationDataSourceUpdateRequester.create(
                this,
                ComponentName(this, LauncherTextComp::class.java)
            ).requestUpdateAll()
        } catch (_: Exception) {

        }
        try {
            ComplicationDataSourceUpdateRequester.create(
                this,
                ComponentName(this, StaticTextComp::class.java)
            ).requestUpdateAll()
        } catch (_: Exception) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
