/*
 * Creates CommentsRepositoryImpl by calling its constructor directly, using the same four
 * dependency types that the module factory in this package takes. The providers kept from
 * construction are read only inside get, which passes their values to newInstance in constructor
 * order.
 */
package com.jalverel.helpontour.data.comments;

import com.jalverel.helpontour.core.featureFlags.FeatureFlagsProvider;
import com.jalverel.helpontour.core.logging.EventsTracker;
import com.jalverel.helpontour.data.like.LikeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentsRepositoryImpl_Factory implements Factory<CommentsRepositoryImpl> {
  private final Provider<CommentsApi> commentsApiProvider;

  private final Provider<LikeApi> likeApiProvider;

  private final Provider<EventsTracker> eventsTrackerProvider;

  private final Provider<FeatureFlagsProvider> featureFlagsProvider;

  public CommentsRepositoryImpl_Factory(Provider<CommentsApi> commentsApiProvider,
      Provider<LikeApi> likeApiProvider, Provider<EventsTracker> eventsTrackerProvider,
      Provider<FeatureFlagsProvider> featureFlagsProvider) {
    this.commentsApiProvider = commentsApiProvider;
    this.likeApiProvider = likeApiProvider;
    this.eventsTrackerProvider = eventsTrackerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public CommentsRepositoryImpl get() {
    // Each call builds a new CommentsRepositoryImpl from fresh provider reads. Nothing is cached
    // here, so sharing one instance is up to whatever uses this factory.
    return newInstance(commentsApiProvider.get(), likeApiProvider.get(), eventsTrackerProvider.get(), featureFlagsProvider.get());
  }

  public static CommentsRepositoryImpl_Factory create(Provider<CommentsApi> commentsApiProvider,
      Provider<LikeApi> likeApiProvider, Provider<EventsTracker> eventsTrackerProvider,
      Provider<FeatureFlagsProvider> featureFlagsProvider) {
    return new CommentsRepositoryImpl_Factory(commentsApiProvider, likeApiProvider, eventsTrackerProvider, featureFlagsProvider);
  }

  /**
   * Unlike the module path, no null check is applied here, because a constructor cannot return
   * null.
   */
  public static CommentsRepositoryImpl newInstance(CommentsApi commentsApi, LikeApi likeApi,
      EventsTracker eventsTracker, FeatureFlagsProvider featureFlagsProvider) {
    return new CommentsRepositoryImpl(commentsApi, likeApi, eventsTracker, featureFlagsProvider);
  }
}
