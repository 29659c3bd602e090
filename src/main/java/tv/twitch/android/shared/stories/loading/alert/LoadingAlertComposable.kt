/*
 * Renders a blocking loading dialog driven by LoadingAlertViewModel's state flow: the composable
 * collects the state, shows the dialog only while isShown is true, and fills a dark card with an
 * optional title, an optional body and a progress spinner. Callers change what appears through the
 * view model's show, hide, setTitle and setBody methods, and each update recomposes this UI.
 */
package tv.twitch.android.shared.stories.loading.alert

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import tv.twitch.android.core.ui.kit.compose.principles.Spaces
import tv.twitch.android.core.ui.kit.resources.R

/**
 * Recomposes whenever the collected state changes; when isShown is false it emits nothing, so
 * hiding the alert removes the whole dialog.
 */
@Composable
fun LoadingAlertComposable(
    viewModel: LoadingAlertViewModel,
) {
    // collectAsState subscribes to the StateFlow starting from its current value, so the first
    // frame already reflects any earlier show or setTitle call.
    val state by viewModel.state.collectAsState()

    // Colors are resolved once per composition and shared by the card and both text blocks.
    val backgroundColor = colorResource(R.color.black)
    val textColor = colorResource(R.color.white)

    if (state.isShown) {
        // Back press and taps outside the card are switched off so the user can't close the alert
        // while loading; onDismissRequest still routes any other dismissal through hide so the
        // state stays in sync.
        Dialog(
            onDismissRequest = {
                viewModel.hide()
            },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
            )
        ) {
            Card(
                modifier = Modifier.wrapContentSize(),
                shape = RoundedCornerShape(dimensionResource(id = tv.twitch.android.core.resources.R.dimen.corner_radius_extra_large)),
                backgroundColor = backgroundColor,
                border = null,
            ) {
                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(Spaces.space16),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // titleText and bodyText are string resource ids; a null id skips that block
                    // entirely rather than showing empty text.
                    state.titleText?.let {
                        Title(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentSize(),
                            text = stringResource(it),
                            color = textColor,
                            textAlign = TextAlign.Center,
                        )
                    }

                    state.bodyText?.let {
                        Body(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentSize()
                                .padding(
                                    vertical = Spaces.space8,
                                    horizontal = Spaces.space0,
                                ),
                            text = stringResource(it),
                            color = textColor,
                            textAlign = TextAlign.Center,
                        )
                    }

                    // A non-null progress is a fraction, so 0.5f draws half the ring as a
                    // determinate indicator; null falls through to the run branch.
                    state.progress?.let {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            progress = it,
                            color = colorResource(R.color.twitch_purple_10),
                            backgroundColor = colorResource(R.color.opac_w_4),
                            strokeCap = StrokeCap.Round,
                        )
                    } ?: run {
                        // No known progress: show an indeterminate spinner instead
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            color = colorResource(R.color.twitch_purple_10),
                            backgroundColor = colorResource(R.color.opac_w_4),
                            strokeCap = StrokeCap.Round,
                        )
                    }
                }
            }
        }
    }
}
