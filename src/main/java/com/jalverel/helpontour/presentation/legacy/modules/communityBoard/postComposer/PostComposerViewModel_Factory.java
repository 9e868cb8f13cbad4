/*
 * Builds PostComposerViewModel instances from four providers: a CreatePostRequest, a byte-array
 * converter, feature flags and a dispatcher. The providers are stored at construction or through
 * create. Each get() resolves all four and passes them to newInstance, which calls the ViewModel
 * constructor.
 */
package com.jalverel.helpontour.presentation.legacy.modules.communityBoard.postComposer;

import com.jalverel.helpontour.core.coroutines.DispatcherProvider;
import com.jalverel.helpontour.core.featureFlags.FeatureFlagsProvider;
import com.jalverel.helpontour.data.legacy.api.Requests.CreatePostRequest;
import com.jalverel.helpontour.presentation.usecase.compress.ConvertToByteArrayUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostComposerViewModel_Factory implements Factory<PostComposerViewModel> {
  /**
   * The request object is supplied through a provider like the use cases, so how many ViewModels
   * share one request depends on how this provider is bound.
   */
  private final Provider<CreatePostRequest> requestProvider;

  private final Provider<ConvertToByteArrayUseCase> convertToByteArrayUseCaseProvider;

  private final Provider<FeatureFlagsProvider> featureFlagsProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public PostComposerViewModel_Factory(Provider<CreatePostRequest> requestProvider,
      Provider<ConvertToByteArrayUseCase> convertToByteArrayUseCaseProvider,
      Provider<FeatureFlagsProvider> featureFlagsProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.requestProvider = requestProvider;
    this.convertToByteArrayUseCaseProvider = convertToByteArrayUseCaseProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PostComposerViewModel get() {
    // Each call resolves all four providers again and always creates a new ViewModel. Arguments
    // must stay in newInstance's parameter order: request, converter, feature flags, dispatcher.
    return newInstance(requestProvider.get(), convertToByteArrayUseCaseProvider.get(), featureFlagsProvider.get(), dispatcherProvider.get());
  }

  public static PostComposerViewModel_Factory create(
      Provider<CreatePostRequest> requestProvider,
      Provider<ConvertToByteArrayUseCase> convertToByteArrayUseCaseProvider,
      Provider<FeatureFlagsProvider> featureFlagsProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new PostComposerViewModel_Factory(requestProvider, convertToByteArrayUseCaseProvider, featureFlagsProvider, dispatcherProvider);
  }

  /**
   * Passes its arguments to the constructor unchecked, so tests or callers can build the ViewModel
   * from ready values without any providers.
   */
  public static PostComposerViewModel newInstance(CreatePostRequest request,
      ConvertToByteArrayUseCase convertToByteArrayUseCase, FeatureFlagsProvider featureFlagsProvider,
      DispatcherProvider dispatcherProvider) {
    return new PostComposerViewModel(request, convertToByteArrayUseCase, featureFlagsProvider, dispatcherProvider);
  }
}
