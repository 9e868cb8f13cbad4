/*
 * Builds a CommentsRepository by handing a comments API, a like API, an events tracker and a
 * feature-flag source to CommentsDataModule.INSTANCE.providesCommentsRepository. The constructor
 * only stores the four providers, and they are read only when get runs, so building the factory
 * resolves nothing. The static providesCommentsRepository does the same work for callers that
 * already hold the four resolved values.
 */
package com.jalverel.helpontour.data.comments;

import com.jalverel.helpontour.core.featureFlags.FeatureFlagsProvider;
import com.jalverel.helpontour.core.logging.EventsTracker;
import com.jalverel.helpontour.data.like.LikeApi;
import com.jalverel.helpontour.domain.comment.CommentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentsDataModule_ProvidesCommentsRepositoryFactory implements Factory<CommentsRepository> {
  private final Provider<CommentsApi> commentsApiProvider;

  private final Provider<LikeApi> likeApiProvider;

  private final Provider<EventsTracker> eventsTrackerProvider;

  private final Provider<FeatureFlagsProvider> featureFlagsProvider;

  public CommentsDataModule_ProvidesCommentsRepositoryFactory(
      Provider<CommentsApi> commentsApiProvider, Provider<LikeApi> likeApiProvider,
      Provider<EventsTracker> eventsTrackerProvider,
      Provider<FeatureFlagsProvider> featureFlagsProvider) {
    this.commentsApiProvider = commentsApiProvider;
    this.likeApiProvider = likeApiProvider;
    this.eventsTrackerProvider = eventsTrackerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public CommentsRepository get() {
    // Every call reads all four providers again and calls the module method. Whether two calls
    // return the same repository therefore depends on the module and the providers, not on this
    // class.
    return providesCommentsRepository(commentsApiProvider.get(), likeApiProvider.get(), eventsTrackerProvider.get(), featureFlagsProvider.get());
  }

  public static CommentsDataModule_ProvidesCommentsRepositoryFactory create(
      Provider<CommentsApi> commentsApiProvider, Provider<LikeApi> likeApiProvider,
      Provider<EventsTracker> eventsTrackerProvider,
      Provider<FeatureFlagsProvider> featureFlagsProvider) {
    return new CommentsDataModule_ProvidesCommentsRepositoryFactory(commentsApiProvider, likeApiProvider, eventsTrackerProvider, featureFlagsProvider);
  }

  public static CommentsRepository providesCommentsRepository(CommentsApi commentsApi,
      LikeApi likeApi, EventsTracker eventsTracker, FeatureFlagsProvider featureFlagsProvider) {
    // A null result from the module throws here rather than being handed on to the caller.
    return Preconditions.checkNotNullFromProvides(CommentsDataModule.INSTANCE.providesCommentsRepository(commentsApi, likeApi, eventsTracker, featureFlagsProvider));
  }
}
