/*
 * Builds CommentsRepositoryImpl from its four collaborators and returns it typed as the domain
 * interface, so callers depend only on CommentsRepository; each call creates a new implementation.
 */
package com.jalverel.helpontour.data.comments

import com.jalverel.helpontour.core.featureFlags.FeatureFlagsProvider
import com.jalverel.helpontour.core.logging.EventsTracker
import com.jalverel.helpontour.data.like.LikeApi
import com.jalverel.helpontour.domain.comment.CommentsRepository

object CommentsDataModule {
    fun providesCommentsRepository(
        commentsApi: CommentsApi,
        likeApi: LikeApi,
        eventsTracker: EventsTracker,
        featureFlagsProvider: FeatureFlagsProvider,
    ): CommentsRepository = CommentsRepositoryImpl(commentsApi, likeApi, eventsTracker, featureFlagsProvider)
}
