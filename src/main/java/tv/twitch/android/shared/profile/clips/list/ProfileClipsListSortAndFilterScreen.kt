/*
 * Renders the clips sort-and-filter panel with Compose. The public screen collects the
 * repository's sortAndFilterOptions flow as state and hands each value to
 * SortAndFilterOptionsSelector. The selector draws a featured-only switch, a heading and one row
 * per sort option. User input leaves only through the two callbacks, which call the view model's
 * onOptionSelected and onToggleOnlyFeaturedClips. None of these composables keeps its own state,
 * so the switch and check mark change only after the repository emits updated options.
 */
package tv.twitch.android.shared.profile.clips.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.resources.R as BaseR
import tv.twitch.android.core.ui.kit.resources.R as KitResourcesR
import tv.twitch.android.core.ui.kit.compose.theme.TwitchTheme
import tv.twitch.android.core.ui.kit.compose.typography.TitleSmall
import tv.twitch.android.models.clips.TopClipsSort

/**
 * The switch is controlled. Its checked value comes from the caller, and a toggle only reports the
 * requested value. If the repository is not updated, the switch stays in its old position.
 */
@Composable
private fun FeaturedClipsOnlySwitch(showOnlyFeaturedClips: Boolean, onToggleOnlyFeaturedClips: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(id = R.dimen.margin_8)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Weight 1f gives the label all leftover width, which pushes the switch to the row's end.
        TitleSmall(
            text = stringResource(id = tv.twitch.android.core.strings.R.string.clips_filter_featured),
            modifier = Modifier.weight(1f)
        )

        Switch(
            checked = showOnlyFeaturedClips,
            onCheckedChange = onToggleOnlyFeaturedClips,
            colors = SwitchDefaults.colors(
                checkedThumbColor = colorResource(BaseR.color.switch_thumb_color_active)
            )
        )
    }
}

@Composable
fun ProfileClipsListSortAndFilterScreen(viewModel: ProfileClipsListSortAndFilterViewModel) {
    // collectAsState stays subscribed while this composable is in composition. Each new value
    // recomposes the selector below with the latest options.
    val sortAndFilterOptions by viewModel.repository.sortAndFilterOptions.collectAsState()
    TwitchTheme {
        SortAndFilterOptionsSelector(
            sortAndFilterOptions = sortAndFilterOptions,
            onOptionSelected = { viewModel.onOptionSelected(it) },
            onToggleOnlyFeaturedClips = { viewModel.onToggleOnlyFeaturedClips(it) }
        )
    }
}

/**
 * The whole padded row is the click target and reports its own option. Tapping the option that is
 * already selected still calls onOptionSelected.
 */
@Composable
private fun SelectableOptionRow(
    option: TopClipsSort,
    isSelected: Boolean,
    onOptionSelected: (TopClipsSort) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(id = R.dimen.margin_8))
            .clickable { onOptionSelected(option) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        TitleSmall(
            text = stringResource(id = option.textResId),
            modifier = Modifier.weight(1f)
        )

        // Only the selected row draws the check. The null contentDescription means the icon itself
        // gives no spoken label.
        if (isSelected) {
            Icon(
                imageVector = ImageVector.vectorResource(id = KitResourcesR.drawable.check),
                contentDescription = null,
                tint = colorResource(id = BaseR.color.icon_clickable)
            )
        }
    }
}

@Composable
fun SortAndFilterOptionsSelector(
    sortAndFilterOptions: ProfileClipsListFilterOptions,
    onOptionSelected: (TopClipsSort) -> Unit,
    onToggleOnlyFeaturedClips: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .background(colorResource(id = KitResourcesR.color.background_modal_mask))
            .wrapContentHeight()
            .padding(dimensionResource(id = R.dimen.margin_16)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FeaturedClipsOnlySwitch(
            showOnlyFeaturedClips = sortAndFilterOptions.showOnlyFeaturedClips,
            onToggleOnlyFeaturedClips = onToggleOnlyFeaturedClips
        )
        TitleSmall(
            text = stringResource(id = tv.twitch.android.core.strings.R.string.filter_by_text),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = dimensionResource(id = R.dimen.margin_8))
        )
        // Rows appear in the order of the options list, and each is marked by equality with
        // selectedOption. If selectedOption is not in the list, no row shows a check. Every row
        // equal to it shows one.
        sortAndFilterOptions.options.forEach { sort ->
            SelectableOptionRow(
                option = sort,
                isSelected = sort == sortAndFilterOptions.selectedOption,
                onOptionSelected = onOptionSelected
            )
        }
    }
}
