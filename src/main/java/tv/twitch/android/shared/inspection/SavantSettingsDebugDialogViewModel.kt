/*
 * Builds the debug list of savant settings, filtered by a search term, from the JSON string that
 * the experiment store returns. Each view event that is not a dismiss runs refreshWithSearchTerm.
 * That method walks every SavantSetting constant, reads its value from the JSON by its declared
 * type and publishes the matching items through stateFlow.
 */
package tv.twitch.android.shared.inspection

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONException
import org.json.JSONObject
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.shared.experiments.ExperimentStore
import tv.twitch.android.shared.experiments.SavantSetting
import tv.twitch.android.shared.experiments.SavantSettingType
import tv.twitch.android.util.Logger

class SavantSettingsDebugDialogViewModel @Inject constructor(private val experimentStore: ExperimentStore) :
    BaseViewModel<SavantSettingsDebugDialogViewModel.ViewEvent, Unit>() {

    data class State(val savantSettingsList: List<SavantSettingsRecyclerItem.SavantSettingModel>,
                     val searchTerm: String)


    sealed class ViewEvent {
        data object OnDismiss : ViewEvent()
        data class SearchTermUpdate(val term: String) : ViewEvent()
        data object RequestReset : ViewEvent()
    }

    /**
     * Starts with an empty list and an empty term; the list stays empty until
     * refreshWithSearchTerm runs with settings JSON present.
     */
    private val mutableStateFlow = MutableStateFlow(State(listOf(), ""))
    val stateFlow = mutableStateFlow.asStateFlow()

    fun refreshWithSearchTerm(term: String) {
        // Both the term and the compared strings are lowercased, so matching ignores case.
        val lowercaseTerm = term.lowercase()
        val refreshedItems = mutableListOf<SavantSettingsRecyclerItem.SavantSettingModel>()
        // When the store returns null, the state is not updated at all and the previous list stays
        // visible.
        experimentStore.getSavantSettingsJson()?.let { rawSettings ->
            val settingsJson = JSONObject(rawSettings)
            // Only settings declared in the enum are listed; JSON keys without a matching constant
            // are ignored.
            enumValues<SavantSetting>().forEach { savantSetting ->
                val key = savantSetting.key
                val displayName = savantSetting.toString()

                val matchesForKey = key.lowercase().contains(lowercaseTerm)
                val matchesForMetadata = displayName.lowercase().contains(lowercaseTerm)
                // An empty term matches every setting. For example, the term "Chat" becomes "chat"
                // and matches any key or display name containing "chat".
                val validTerm = term.isEmpty() || matchesForKey || matchesForMetadata
                if (validTerm) {
                    // A missing key or a value of the wrong JSON type throws JSONException. That
                    // setting is then logged and left out, and the loop goes on with the rest.
                    try {
                        val value: String = when (savantSetting.valueType) {
                            SavantSettingType.BOOLEAN ->
                                settingsJson.getBoolean(savantSetting.key).toString()
                            SavantSettingType.STRING ->
                                settingsJson.getString(savantSetting.key)
                            SavantSettingType.NUMBER ->
                                settingsJson.getLong(savantSetting.key).toString()
                            SavantSettingType.NUMBER_ARRAY,
                            SavantSettingType.STRING_ARRAY ->
                                settingsJson.getJSONArray(savantSetting.key).toString()
                            // UNKNOWN settings skip the JSON lookup, so they are listed with an
                            // empty value even when their key is absent.
                            SavantSettingType.UNKNOWN -> ""
                        }
                        refreshedItems.add(
                            SavantSettingsRecyclerItem.SavantSettingModel(
                                key = savantSetting.key,
                                displayName = savantSetting.toString(),
                                description = savantSetting.description,
                                currentValue = value,
                                type = savantSetting.valueType.toString(),
                                overridden = false
                            )
                        )
                    } catch (e: JSONException) {
                        Logger.e("an error occurred while parsing savant setting: ${e.stackTrace}")
                    }
                }
            }
            // Only the list is replaced; copy keeps the current searchTerm field unchanged.
            mutableStateFlow.update { currentState ->
                currentState.copy(
                    savantSettingsList = refreshedItems
                )
            }
        }


    }

    override fun pushEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.OnDismiss -> {
                // do nothing
            }
            is ViewEvent.RequestReset -> {
                // A reset refreshes with an empty term, which lists every setting that parses.
                refreshWithSearchTerm("")
            }
            is ViewEvent.SearchTermUpdate -> {
                refreshWithSearchTerm(event.term)
            }
        }
    }

}
