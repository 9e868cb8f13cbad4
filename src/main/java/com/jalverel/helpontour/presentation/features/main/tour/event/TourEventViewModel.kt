/*
 * Runs one tour-event screen. The UI sends view actions to executeAction. Each action either edits
 * the shared TourEventViewState in _uiState directly, or launches a coroutine that collects a
 * domain use-case flow on the io dispatcher and writes each response back into that state on main.
 * Navigation requests go out through _navigator as events instead of being kept in the state.
 * Claiming a locked presale code first marks the clicked action as loading, then opens a browser
 * link, swaps in the unlocked code, or clears the flag and shows an alert.
 */
package com.jalverel.helpontour.presentation.features.main.tour.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.jalverel.helpontour.R
import com.jalverel.helpontour.core.ResourcesProvider
import com.jalverel.helpontour.core.SingleLiveEvent
import com.jalverel.helpontour.core.coroutines.DispatcherProvider
import com.jalverel.helpontour.domain.configuration.tour.event.GetTourEventConfigUseCase
import com.jalverel.helpontour.domain.core.DomainResponse
import com.jalverel.helpontour.domain.tour.ClaimTourEventCodeState
import com.jalverel.helpontour.domain.tour.ClaimTourEventCodeUseCase
import com.jalverel.helpontour.domain.tour.GetTourEventUseCase
import com.jalverel.helpontour.domain.tour.TourEvent
import com.jalverel.helpontour.domain.tour.TourEventAction
import com.jalverel.helpontour.presentation.core.BaseViewModel
import com.jalverel.helpontour.presentation.core.ViewAlert
import com.jalverel.helpontour.presentation.core.ViewButton
import com.jalverel.helpontour.presentation.core.ViewSnackbar
import com.jalverel.helpontour.presentation.usecase.CopyTextToClipboardUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * getTourEventConfigUseCase is a plain constructor parameter, not a property. It is used only
 * once, to build the initial state.
 */
class TourEventViewModel @Inject constructor(
    getTourEventConfigUseCase: GetTourEventConfigUseCase,
    private val getTourEventUseCase: GetTourEventUseCase,
    private val claimTourEventCodeUseCase: ClaimTourEventCodeUseCase,
    private val resourcesProvider: ResourcesProvider,
    private val copyTextToClipboardUseCase: CopyTextToClipboardUseCase,
    private val dispatcherProvider: DispatcherProvider,
) : BaseViewModel<TourEventViewAction>() {

    /**
     * The config use case runs once, when the view model is built. Every later state is a copy of
     * this initial value made through update.
     */
    private val _uiState = MutableStateFlow(
        TourEventViewState(getTourEventConfigUseCase()),
    )
    /**
     * Returns the same flow typed as read-only, so only this class can write the state.
     */
    val uiState: StateFlow<TourEventViewState> get() = _uiState

    /**
     * Navigation is kept apart from uiState. A request to open a link or sign-up is therefore sent
     * as an event and is never part of the state the screen re-reads.
     */
    private val _navigator = SingleLiveEvent<TourEventNavigation>()
    val navigator: LiveData<TourEventNavigation> get() = _navigator

    private companion object {
        /**
         * Label for the confirm button on load-error alerts. The other alert buttons take their
         * text from string resources; this one is a fixed string.
         */
        const val BUTTON_TEXT_OK = "OK"
    }

    override fun executeAction(viewAction: TourEventViewAction) {
        when (viewAction) {
            is TourEventViewAction.LoadTourEvent -> {
                // showLoading is set before the load starts. A LoadTourEvent built with
                // showLoading = false, like the ones carried by OpenLink, reloads without the
                // loading indicator.
                _uiState.update { it.copy(showLoading = viewAction.showLoading) }
                loadTourEvent(viewAction.eventId)
            }
            TourEventViewAction.DismissAlert -> _uiState.update { it.copy(alert = null) }
            is TourEventViewAction.ActionClick -> handleActionClick(viewAction.action)
            is TourEventViewAction.Refresh -> {
                // Both the Success and Error branches of loadTourEvent reset refreshing to false.
                _uiState.update { it.copy(refreshing = true) }

                loadTourEvent(viewAction.eventId)
            }
            TourEventViewAction.DismissSnackbar -> _uiState.update {
                it.copy(snackbar = null)
            }
            TourEventViewAction.Signup -> _navigator.value = TourEventNavigation.Signup
            TourEventViewAction.SupportLink ->
                _navigator.value = TourEventNavigation.OpenEmailToSupport
        }
    }

    /**
     * Each call launches a new coroutine and does not cancel earlier ones, so every response
     * updates the state as it arrives.
     */
    private fun loadTourEvent(eventId: Int) {
        viewModelScope.launch(dispatcherProvider.main) {
            // flowOn moves only the upstream work to io. The collect block stays on main, so every
            // _uiState update here happens on main.
            getTourEventUseCase(eventId)
                .flowOn(dispatcherProvider.io)
                .collect { response ->
                    when (response) {
                        is DomainResponse.Success ->
                            _uiState.update {
                                // A success clears both indicators and the empty state together.
                                it.copy(
                                    tourEvent = response.response,
                                    showLoading = false,
                                    showEmptyState = false,
                                    refreshing = false,
                                )
                            }
                        is DomainResponse.Error ->
                            _uiState.update {
                                // A failed load keeps any event that was loaded before. For
                                // example, a refresh that fails after an earlier success leaves
                                // the old event on screen with an alert, and showEmptyState stays
                                // false.
                                it.copy(
                                    showLoading = false,
                                    alert = ViewAlert.Message(null, response.error.description, confirmButton = ViewButton(text = BUTTON_TEXT_OK)),
                                    showEmptyState = it.tourEvent == null,
                                    refreshing = false,
                                )
                            }
                    }
                }
        }
    }

    private fun handleActionClick(action: TourEventAction) {
        when (action) {
            is TourEventAction.Link -> {
                // The !! needs a loaded event; with tourEvent null this line throws a
                // NullPointerException.
                val eventId = _uiState.value.tourEvent!!.id
                // Along with the URL, the navigation carries the action to run later: a reload of
                // the same event without the loading indicator.
                _navigator.value = TourEventNavigation.OpenLink(
                    action.url,
                    TourEventViewAction.LoadTourEvent(eventId, showLoading = false),
                )
            }
            is TourEventAction.LockedCode -> claimTourEventCode(action.claimCodeMethodUrl, action.productId, action.actionId)
            is TourEventAction.UnlockedCode -> {
                // The code is copied first, then a snackbar confirms the copy. DismissSnackbar
                // sets snackbar back to null.
                copyTextToClipboardUseCase(action.presaleCode)
                _uiState.update {
                    it.copy(snackbar = ViewSnackbar(resourcesProvider.getString(R.string.alert_text_copied)))
                }
            }
            is TourEventAction.NeedsAuthentication -> {
                // The confirm button dispatches TourEventViewAction.Signup, which executeAction
                // turns into sign-up navigation. The cancel button carries no action.
                _uiState.update {
                    it.copy(
                        alert = ViewAlert.Message(
                            null,
                            resourcesProvider.getString(R.string.signup_required),
                            confirmButton = ViewButton(resourcesProvider.getString(R.string.sign_up), TourEventViewAction.Signup),
                            ViewButton(resourcesProvider.getString(R.string.cancel)),
                        ),
                    )
                }
            }
        }
    }

    private fun claimTourEventCode(
        claimCodeMethodUrl: String,
        productId: Int,
        buttonIdClicked: String,
    ) {
        // The clicked LockedCode shows loading before the request starts. The success and error
        // branches below handle this flag in different ways.
        _uiState.update {
            it.copy(tourEvent = updateTourEventButtonLoadingState(it, buttonIdClicked, true))
        }

        viewModelScope.launch(dispatcherProvider.main) {
            claimTourEventCodeUseCase(claimCodeMethodUrl, productId)
                .flowOn(dispatcherProvider.io)
                .collect {
                    when (it) {
                        is DomainResponse.Success -> {
                            // A success either sends the user to a browser to claim the code or
                            // returns the code itself.
                            when (val claimTourEventCodeState = it.response) {
                                is ClaimTourEventCodeState.ClaimInBrowser -> {
                                    // This branch does not clear the loading flag. It also reads
                                    // tourEvent with !!, so the event must still be loaded when
                                    // the response arrives.
                                    _navigator.value = TourEventNavigation.OpenLink(
                                        claimTourEventCodeState.url,
                                        TourEventViewAction.LoadTourEvent(
                                            _uiState.value.tourEvent!!.id,
                                            showLoading = false,
                                        ),
                                    )
                                }
                                is ClaimTourEventCodeState.CodeClaimed -> {
                                    // Only the LockedCode whose actionId matches is replaced, by
                                    // an UnlockedCode with the claimed code and its label. All
                                    // other actions keep their order and values. If tourEvent is
                                    // null by then, it stays null.
                                    _uiState.update { state ->
                                        state.copy(
                                            tourEvent = state.tourEvent?.copy(
                                                actions = state.tourEvent.actions.map { action ->
                                                    if (action.actionId == buttonIdClicked && action is TourEventAction.LockedCode) {
                                                        TourEventAction.UnlockedCode(
                                                            presaleCode = claimTourEventCodeState.code,
                                                            claimedCodeLabel = action.claimedCodeLabel,
                                                        )
                                                    } else action
                                                },
                                            ),
                                        )
                                    }
                                }
                            }
                        }
                        is DomainResponse.Error ->
                            _uiState.update { state ->
                                state.copy(
                                    tourEvent = updateTourEventButtonLoadingState(state, buttonIdClicked, false),
                                    alert = ViewAlert.Message(
                                        null,
                                        it.error.description,
                                        ViewButton(resourcesProvider.getString(R.string.notification_alert_ok_btn)),
                                    ),
                                )
                            }
                    }
                }
        }
    }

    /**
     * Returns a copy of the current event in which only LockedCode actions whose actionId equals
     * buttonIdClicked get the new loading value. Returns null when no event is loaded. Example:
     * for actions [LockedCode "a", Link "a", LockedCode "b"] and id "a", only the first changes.
     */
    private fun updateTourEventButtonLoadingState(
        tourEventViewState: TourEventViewState,
        buttonIdClicked: String,
        isLoading: Boolean,
    ): TourEvent? {
        // The caller passes the result as the new tourEvent, so the change applies within that
        // caller's single update.
        return tourEventViewState.tourEvent?.copy(
            actions = tourEventViewState.tourEvent.actions.map { action ->
                if (action.actionId == buttonIdClicked && action is TourEventAction.LockedCode) {
                    action.copy(loading = isLoading)
                } else action
            },
        )
    }
}
