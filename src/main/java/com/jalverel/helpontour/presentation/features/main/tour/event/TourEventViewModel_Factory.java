/*
 * Builds TourEventViewModel instances from six dependency providers supplied to it. The
 * constructor or the static create method only stores the providers. Each get() call then resolves
 * all six and passes the results to newInstance, which calls the ViewModel constructor. Callers
 * that already hold the six dependencies can call newInstance directly and skip the providers.
 */
package com.jalverel.helpontour.presentation.features.main.tour.event;

import com.jalverel.helpontour.core.ResourcesProvider;
import com.jalverel.helpontour.core.coroutines.DispatcherProvider;
import com.jalverel.helpontour.domain.configuration.tour.event.GetTourEventConfigUseCase;
import com.jalverel.helpontour.domain.tour.ClaimTourEventCodeUseCase;
import com.jalverel.helpontour.domain.tour.GetTourEventUseCase;
import com.jalverel.helpontour.presentation.usecase.CopyTextToClipboardUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TourEventViewModel_Factory implements Factory<TourEventViewModel> {
  /**
   * Holding providers rather than values means no dependency is resolved until get() runs, so
   * building the factory stays cheap and its order relative to the dependencies does not matter.
   */
  private final Provider<GetTourEventConfigUseCase> getTourEventConfigUseCaseProvider;

  private final Provider<GetTourEventUseCase> getTourEventUseCaseProvider;

  private final Provider<ClaimTourEventCodeUseCase> claimTourEventCodeUseCaseProvider;

  private final Provider<ResourcesProvider> resourcesProvider;

  private final Provider<CopyTextToClipboardUseCase> copyTextToClipboardUseCaseProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * No argument is checked here. A null provider fails with a NullPointerException only on the
   * first get(), not at construction.
   */
  public TourEventViewModel_Factory(
      Provider<GetTourEventConfigUseCase> getTourEventConfigUseCaseProvider,
      Provider<GetTourEventUseCase> getTourEventUseCaseProvider,
      Provider<ClaimTourEventCodeUseCase> claimTourEventCodeUseCaseProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<CopyTextToClipboardUseCase> copyTextToClipboardUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.getTourEventConfigUseCaseProvider = getTourEventConfigUseCaseProvider;
    this.getTourEventUseCaseProvider = getTourEventUseCaseProvider;
    this.claimTourEventCodeUseCaseProvider = claimTourEventCodeUseCaseProvider;
    this.resourcesProvider = resourcesProvider;
    this.copyTextToClipboardUseCaseProvider = copyTextToClipboardUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TourEventViewModel get() {
    // Every call asks all six providers again and always creates a new ViewModel. Whether two
    // ViewModels share a use case depends only on how each provider is bound. The argument order
    // must match newInstance's parameter list.
    return newInstance(getTourEventConfigUseCaseProvider.get(), getTourEventUseCaseProvider.get(), claimTourEventCodeUseCaseProvider.get(), resourcesProvider.get(), copyTextToClipboardUseCaseProvider.get(), dispatcherProvider.get());
  }

  /**
   * Does the same as the constructor, so callers can obtain the factory without naming the
   * constructor.
   */
  public static TourEventViewModel_Factory create(
      Provider<GetTourEventConfigUseCase> getTourEventConfigUseCaseProvider,
      Provider<GetTourEventUseCase> getTourEventUseCaseProvider,
      Provider<ClaimTourEventCodeUseCase> claimTourEventCodeUseCaseProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<CopyTextToClipboardUseCase> copyTextToClipboardUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new TourEventViewModel_Factory(getTourEventConfigUseCaseProvider, getTourEventUseCaseProvider, claimTourEventCodeUseCaseProvider, resourcesProvider, copyTextToClipboardUseCaseProvider, dispatcherProvider);
  }

  /**
   * Passes its arguments straight to the ViewModel constructor with no checks, so any null reaches
   * the ViewModel unchanged.
   */
  public static TourEventViewModel newInstance(
      GetTourEventConfigUseCase getTourEventConfigUseCase,
      GetTourEventUseCase getTourEventUseCase,
      ClaimTourEventCodeUseCase claimTourEventCodeUseCase, ResourcesProvider resourcesProvider,
      CopyTextToClipboardUseCase copyTextToClipboardUseCase, DispatcherProvider dispatcherProvider) {
    return new TourEventViewModel(getTourEventConfigUseCase, getTourEventUseCase, claimTourEventCodeUseCase, resourcesProvider, copyTextToClipboardUseCase, dispatcherProvider);
  }
}
