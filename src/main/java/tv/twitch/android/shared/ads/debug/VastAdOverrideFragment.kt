package tv.twitch.android.shared.ads.debug

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.shared.ads.databinding.VastAdOverrideFragmentBinding
import tv.twitch.android.shared.ads.models.TheatreVastAdOverride

/**
 * Debug dialog that picks the VAST override used for theatre ads: one of the bundled presets, or
 * custom VAST XML typed in. Saving or clearing tells the ads debug settings sheet to refresh.
 */
class VastAdOverrideFragment : Hilt_VastAdOverrideFragment() {
    @Inject
    lateinit var adOverrideProvider: AdOverrideProvider

    @Inject
    @field:Named("debugPrefs")
    lateinit var debugSharedPrefs: SharedPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = VastAdOverrideFragmentBinding.inflate(inflater, container, false)
        val overrides = TheatreVastAdOverride.values()
        binding.vastAdOverridePicker.adapter =
            ArrayAdapter(inflater.context, android.R.layout.simple_spinner_dropdown_item, overrides.map { it.name })
        binding.vastAdOverridePicker.setSelection(overrides.indexOf(adOverrideProvider.getCustomVastSelectedItem()))
        binding.vastAdOverrideInput.setText(adOverrideProvider.getCustomVastOverrideXmlAsString())

        binding.vastAdOverrideSave.setOnClickListener {
            val selected = overrides[binding.vastAdOverridePicker.selectedItemPosition]
            // Only CustomXml keeps the typed XML; a preset clears it so the preset applies.
            val customXml = binding.vastAdOverrideInput.text?.toString()
                ?.takeIf { selected == TheatreVastAdOverride.CustomXml && it.isNotBlank() }
            saveOverride(customXml, selected)
        }
        binding.vastAdOverrideClear.setOnClickListener {
            saveOverride(null, TheatreVastAdOverride.None)
        }
        return binding.root
    }

    private fun saveOverride(customXml: String?, selected: TheatreVastAdOverride) {
        debugSharedPrefs.edit { putString("theatre_vast_ad_override", selected.name) }
        adOverrideProvider.saveCustomVast(customXml, selected)
        (parentFragmentManager.findFragmentByTag("AdsDebugSettings") as? AdsDebugSettingsDialogFragment)
            ?.onCustomVastOverrideSelected()
        dismiss()
    }
}
