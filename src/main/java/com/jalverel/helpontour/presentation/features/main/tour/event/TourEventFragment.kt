/*
 * Shows one tour event in Compose and turns user input into TourEventViewActions for its view
 * model. The fragment starts a load on first creation and renders whatever TourEventViewState the
 * view model publishes: event content, empty state, loading and refresh spinners, a snackbar and
 * an alert. It answers the view model's navigation by opening a link or the support e-mail, or by
 * calling navigateToHome for Signup. When it opens a link, the reload action that comes with it
 * waits in pendingReload and runs on the next resume, so the screen refreshes after the user
 * returns.
 */
package com.jalverel.helpontour.presentation.features.main.tour.event

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.jalverel.helpontour.App
import com.jalverel.helpontour.R
import com.jalverel.helpontour.domain.configuration.tour.event.TourEventConfigUI
import com.jalverel.helpontour.domain.tour.TourEventAction
import com.jalverel.helpontour.presentation.components.HelpOnTourIcon
import com.jalverel.helpontour.presentation.components.generic.Alert
import com.jalverel.helpontour.presentation.components.text.TextWithConfig
import com.jalverel.helpontour.presentation.core.ComposeFragment
import kotlinx.coroutines.delay

class TourEventFragment : ComposeFragment() {

    /**
     * Read from the arguments on every access; requireArguments throws if no arguments were set,
     * so create the fragment through newInstance.
     */
    private val eventId: Int get() = requireArguments().getInt(ARG_EVENT_ID)

    /**
     * ViewModelProvider keeps one instance per fragment across configuration changes, so the
     * graph's factory runs only when no instance is stored yet.
     */
    private val viewModel: TourEventViewModel by lazy {
        val factory = viewModelFactory {
            initializer { (requireActivity().application as App).graph.tourEventViewModelFactory.get() }
        }
        ViewModelProvider(this, factory)[TourEventViewModel::class.java]
    }

    /**
     * The action to run when the screen is back from a link it opened.
     */
    private var pendingReload: TourEventViewAction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads only on first creation, because after recreation the kept view model already holds
        // the state and a reload would show the centre spinner again.
        if (savedInstanceState == null) {
            viewModel.executeAction(TourEventViewAction.LoadTourEvent(eventId, showLoading = true))
        }
        viewModel.navigator.observe(this) { navigation ->
            when (navigation) {
                TourEventNavigation.Signup -> navigateToHome()
                is TourEventNavigation.OpenLink -> {
                    // Stored before leaving, so onResume can run it once the user comes back from
                    // the opened page.
                    pendingReload = navigation.reloadAction
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(navigation.url)))
                }
                TourEventNavigation.OpenEmailToSupport -> startActivity(
                    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email)))
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared before running, so each stored reload runs once, and a value stored while the
        // action runs is not wiped afterwards.
        pendingReload?.let {
            pendingReload = null
            viewModel.executeAction(it)
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun ComposeScreen(composeView: ComposeView) {
        val state by viewModel.uiState.collectAsState()
        val configUI = state.configUI
        // The indicator follows state.refreshing, not the gesture: a pull sends Refresh for the
        // same eventId, and the spinner stays until the view model clears the flag.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = state.refreshing,
            onRefresh = { viewModel.executeAction(TourEventViewAction.Refresh(eventId)) },
        )

        // Box children draw in order, so the spinners, snackbar and alert declared after the
        // column appear on top of it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(configUI.backgroundColor)
                .pullRefresh(pullRefreshState)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Event content and empty state have separate conditions, so both show if the view
                // model sets both.
                state.tourEvent?.let { tourEvent ->
                    TextWithConfig(tourEvent.title, configUI.titleLabelUI)
                    TextWithConfig(tourEvent.subtitle, configUI.dateAndLocationLabelUI)
                    TextWithConfig(tourEvent.description, configUI.infoLabelUI)
                    tourEvent.actions.forEach { action -> ActionButton(action, configUI) }
                }
                if (state.showEmptyState) {
                    val emptyScreenConfigUI = configUI.emptyScreenConfigUI
                    TextWithConfig(stringResource(R.string.tour_event_empty_title), emptyScreenConfigUI.titleLabelParamsUI)
                    TextWithConfig(stringResource(R.string.tour_event_empty_subtitle), emptyScreenConfigUI.subtitleLabelParamsUI)
                }
                TextWithConfig(
                    text = stringResource(R.string.tour_event_support),
                    labelParamsUI = configUI.dateAndLocationLabelUI,
                    modifier = Modifier.clickable { viewModel.executeAction(TourEventViewAction.SupportLink) },
                )
            }

            if (state.showLoading) {
                CircularProgressIndicator(Modifier.align(Alignment.Center), color = configUI.progressColor)
            }
            PullRefreshIndicator(state.refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))

            state.snackbar?.let { snackbar ->
                Snackbar(Modifier.align(Alignment.BottomCenter).padding(16.dp)) { Text(snackbar.text) }
                // Keyed on the snackbar value: an unequal snackbar restarts the 3000 ms timer, an
                // equal one keeps the timer already running, and leaving composition cancels it.
                LaunchedEffect(snackbar) {
                    delay(SNACKBAR_DURATION_MS)
                    viewModel.executeAction(TourEventViewAction.DismissSnackbar)
                }
            }
            // Buttons in this screen's alerts must carry TourEventViewAction values, because any
            // other ViewAction fails the cast when tapped.
            state.alert?.let { alert ->
                Alert(
                    viewAlert = alert,
                    onViewAction = { viewModel.executeAction(it as TourEventViewAction) },
                    onDismiss = { viewModel.executeAction(TourEventViewAction.DismissAlert) },
                )
            }
        }
    }

    @Composable
    private fun ActionButton(action: TourEventAction, configUI: TourEventConfigUI) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            action.textAbove?.let { TextWithConfig(it, configUI.dateAndLocationLabelUI) }
            // Disabled while the action loads, so repeat taps cannot send another ActionClick
            // until loading ends.
            Button(
                onClick = { viewModel.executeAction(TourEventViewAction.ActionClick(action)) },
                modifier = Modifier.fillMaxWidth(),
                enabled = !action.isLoading,
            ) {
                val icon = action.getIcon(configUI.claimCodeButtonConfigUI)
                if (action.isLoading) {
                    CircularProgressIndicator(Modifier.size(20.dp), color = LocalContentColor.current, strokeWidth = 2.dp)
                } else if (icon != null) {
                    HelpOnTourIcon(modifier = Modifier.size(20.dp), icon = icon, contentDescription = "")
                }
                // The 8 dp gap appears only when something comes before the text. Loading gives
                // spinner, gap, text; not loading with a null icon gives the text alone.
                if (action.isLoading || icon != null) Spacer(Modifier.width(8.dp))
                Text(action.text)
            }
            action.descriptionBelow?.let { TextWithConfig(it, configUI.dateAndLocationLabelUI) }
        }
    }

    companion object {
        private const val ARG_EVENT_ID = "eventId"
        private const val SNACKBAR_DURATION_MS = 3000L

        /**
         * Puts eventId in the arguments so it survives recreation and the eventId property can
         * read it back.
         */
        fun newInstance(eventId: Int) = TourEventFragment().apply { arguments = bundleOf(ARG_EVENT_ID to eventId) }
    }
}
