/*
 * Builds CommentsViewModel from fifteen dependencies. These are use cases for the comments
 * configuration, the post, and loading, sending, deleting, reporting and liking comments, plus
 * blocking, mention lookup and own-user checks, along with a user policy, a cancelable main scope,
 * a dispatcher source, a resources source and feature flags. The constructor only stores one
 * provider per dependency. get reads every provider at that moment and passes the values to
 * newInstance, which calls the view-model constructor. create serves callers that hold providers,
 * and newInstance serves callers that already hold the resolved values.
 */
package com.jalverel.helpontour.presentation.features.main.comments;

import com.jalverel.helpontour.core.ResourcesProvider;
import com.jalverel.helpontour.core.coroutines.CancelableMainScope;
import com.jalverel.helpontour.core.coroutines.DispatcherProvider;
import com.jalverel.helpontour.core.featureFlags.FeatureFlagsProvider;
import com.jalverel.helpontour.domain.block.BlockUseCase;
import com.jalverel.helpontour.domain.comment.DeleteCommentUseCase;
import com.jalverel.helpontour.domain.comment.GetCommentsUseCase;
import com.jalverel.helpontour.domain.comment.SendCommentUseCase;
import com.jalverel.helpontour.domain.configuration.postWithComments.GetCommentsConfigurationUseCase;
import com.jalverel.helpontour.domain.like.UpdateLikeStateUseCase;
import com.jalverel.helpontour.domain.post.GetPostUseCase;
import com.jalverel.helpontour.domain.report.ReportUseCase;
import com.jalverel.helpontour.domain.user.GetUsersToMentionUseCase;
import com.jalverel.helpontour.domain.user.IsOwnUserUseCase;
import com.jalverel.helpontour.presentation.usecase.userpolicy.UserPolicy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentsViewModel_Factory implements Factory<CommentsViewModel> {
  private final Provider<GetCommentsConfigurationUseCase> getCommentsConfigurationUseCaseProvider;

  private final Provider<GetPostUseCase> getPostUseCaseProvider;

  private final Provider<GetCommentsUseCase> getCommentsUseCaseProvider;

  private final Provider<SendCommentUseCase> sendCommentUseCaseProvider;

  private final Provider<GetUsersToMentionUseCase> getUsersToMentionUseCaseProvider;

  private final Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider;

  private final Provider<ReportUseCase> reportUseCaseProvider;

  private final Provider<BlockUseCase> blockUseCaseProvider;

  private final Provider<IsOwnUserUseCase> isOwnUserUseCaseProvider;

  private final Provider<UpdateLikeStateUseCase> updateLikeStateUseCaseProvider;

  private final Provider<UserPolicy> userPolicyProvider;

  /**
   * Supplies the CancelableMainScope that the view model receives as its mention-fetch scope. Each
   * get takes a value from this provider anew, so whether view models share one scope depends on
   * what the provider returns.
   */
  private final Provider<CancelableMainScope> fetchUsersToMentionScopeProvider;

  /**
   * Holds a Provider that wraps a DispatcherProvider. get calls it once, so the view model
   * receives the DispatcherProvider itself, not the Provider.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<ResourcesProvider> resourcesProvider;

  private final Provider<FeatureFlagsProvider> featureFlagsProvider;

  /**
   * All fifteen parameter types differ, so a mistaken argument order fails to compile instead of
   * wiring the wrong dependency. No provider is called here, so constructing the factory resolves
   * nothing.
   */
  public CommentsViewModel_Factory(
      Provider<GetCommentsConfigurationUseCase> getCommentsConfigurationUseCaseProvider,
      Provider<GetPostUseCase> getPostUseCaseProvider,
      Provider<GetCommentsUseCase> getCommentsUseCaseProvider,
      Provider<SendCommentUseCase> sendCommentUseCaseProvider,
      Provider<GetUsersToMentionUseCase> getUsersToMentionUseCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider,
      Provider<ReportUseCase> reportUseCaseProvider, Provider<BlockUseCase> blockUseCaseProvider,
      Provider<IsOwnUserUseCase> isOwnUserUseCaseProvider,
      Provider<UpdateLikeStateUseCase> updateLikeStateUseCaseProvider,
      Provider<UserPolicy> userPolicyProvider,
      Provider<CancelableMainScope> fetchUsersToMentionScopeProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<FeatureFlagsProvider> featureFlagsProvider) {
    this.getCommentsConfigurationUseCaseProvider = getCommentsConfigurationUseCaseProvider;
    this.getPostUseCaseProvider = getPostUseCaseProvider;
    this.getCommentsUseCaseProvider = getCommentsUseCaseProvider;
    this.sendCommentUseCaseProvider = sendCommentUseCaseProvider;
    this.getUsersToMentionUseCaseProvider = getUsersToMentionUseCaseProvider;
    this.deleteCommentUseCaseProvider = deleteCommentUseCaseProvider;
    this.reportUseCaseProvider = reportUseCaseProvider;
    this.blockUseCaseProvider = blockUseCaseProvider;
    this.isOwnUserUseCaseProvider = isOwnUserUseCaseProvider;
    this.updateLikeStateUseCaseProvider = updateLikeStateUseCaseProvider;
    this.userPolicyProvider = userPolicyProvider;
    this.fetchUsersToMentionScopeProvider = fetchUsersToMentionScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.resourcesProvider = resourcesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public CommentsViewModel get() {
    // Providers are read left to right in the order of the view-model constructor parameters, so
    // any side effects of a provider happen in that order. Every call yields a new
    // CommentsViewModel. A provider that throws stops the build before the constructor runs.
    return newInstance(getCommentsConfigurationUseCaseProvider.get(), getPostUseCaseProvider.get(), getCommentsUseCaseProvider.get(), sendCommentUseCaseProvider.get(), getUsersToMentionUseCaseProvider.get(), deleteCommentUseCaseProvider.get(), reportUseCaseProvider.get(), blockUseCaseProvider.get(), isOwnUserUseCaseProvider.get(), updateLikeStateUseCaseProvider.get(), userPolicyProvider.get(), fetchUsersToMentionScopeProvider.get(), dispatcherProvider.get(), resourcesProvider.get(), featureFlagsProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the no-argument logger factory, which returns one
   * shared instance. It only stores the providers, so a provider that fails shows this later, at
   * get time.
   */
  public static CommentsViewModel_Factory create(
      Provider<GetCommentsConfigurationUseCase> getCommentsConfigurationUseCaseProvider,
      Provider<GetPostUseCase> getPostUseCaseProvider,
      Provider<GetCommentsUseCase> getCommentsUseCaseProvider,
      Provider<SendCommentUseCase> sendCommentUseCaseProvider,
      Provider<GetUsersToMentionUseCase> getUsersToMentionUseCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider,
      Provider<ReportUseCase> reportUseCaseProvider, Provider<BlockUseCase> blockUseCaseProvider,
      Provider<IsOwnUserUseCase> isOwnUserUseCaseProvider,
      Provider<UpdateLikeStateUseCase> updateLikeStateUseCaseProvider,
      Provider<UserPolicy> userPolicyProvider,
      Provider<CancelableMainScope> fetchUsersToMentionScopeProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<FeatureFlagsProvider> featureFlagsProvider) {
    return new CommentsViewModel_Factory(getCommentsConfigurationUseCaseProvider, getPostUseCaseProvider, getCommentsUseCaseProvider, sendCommentUseCaseProvider, getUsersToMentionUseCaseProvider, deleteCommentUseCaseProvider, reportUseCaseProvider, blockUseCaseProvider, isOwnUserUseCaseProvider, updateLikeStateUseCaseProvider, userPolicyProvider, fetchUsersToMentionScopeProvider, dispatcherProvider, resourcesProvider, featureFlagsProvider);
  }

  /**
   * Lets a caller that already holds all fifteen values build the view model without providers.
   * get relies on this method, so any change to the view-model constructor must be mirrored both
   * here and in get.
   */
  public static CommentsViewModel newInstance(
      GetCommentsConfigurationUseCase getCommentsConfigurationUseCase,
      GetPostUseCase getPostUseCase, GetCommentsUseCase getCommentsUseCase,
      SendCommentUseCase sendCommentUseCase, GetUsersToMentionUseCase getUsersToMentionUseCase,
      DeleteCommentUseCase deleteCommentUseCase, ReportUseCase reportUseCase,
      BlockUseCase blockUseCase, IsOwnUserUseCase isOwnUserUseCase,
      UpdateLikeStateUseCase updateLikeStateUseCase, UserPolicy userPolicy,
      CancelableMainScope fetchUsersToMentionScope, DispatcherProvider dispatcherProvider,
      ResourcesProvider resourcesProvider, FeatureFlagsProvider featureFlagsProvider) {
    // Arguments pass straight through in parameter order. Nothing is checked for null here, so a
    // null dependency reaches the CommentsViewModel constructor unchanged.
    return new CommentsViewModel(getCommentsConfigurationUseCase, getPostUseCase, getCommentsUseCase, sendCommentUseCase, getUsersToMentionUseCase, deleteCommentUseCase, reportUseCase, blockUseCase, isOwnUserUseCase, updateLikeStateUseCase, userPolicy, fetchUsersToMentionScope, dispatcherProvider, resourcesProvider, featureFlagsProvider);
  }
}
