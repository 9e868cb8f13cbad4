/*
 * Gathers, through constructor injection, everything a comments screen needs: comments
 * configuration, the post, comment pages, sending and deleting comments, users to mention,
 * reporting, blocking, own-user checks, like updates and user policy. It also takes a cancelable
 * main scope, dispatchers, resources and feature flags, and defines no behaviour of its own over
 * them.
 */
package com.jalverel.helpontour.presentation.features.main.comments

import androidx.lifecycle.ViewModel
import com.jalverel.helpontour.core.ResourcesProvider
import com.jalverel.helpontour.core.coroutines.CancelableMainScope
import com.jalverel.helpontour.core.coroutines.DispatcherProvider
import com.jalverel.helpontour.core.featureFlags.FeatureFlagsProvider
import com.jalverel.helpontour.domain.block.BlockUseCase
import com.jalverel.helpontour.domain.comment.DeleteCommentUseCase
import com.jalverel.helpontour.domain.comment.GetCommentsUseCase
import com.jalverel.helpontour.domain.comment.SendCommentUseCase
import com.jalverel.helpontour.domain.configuration.postWithComments.GetCommentsConfigurationUseCase
import com.jalverel.helpontour.domain.like.UpdateLikeStateUseCase
import com.jalverel.helpontour.domain.post.GetPostUseCase
import com.jalverel.helpontour.domain.report.ReportUseCase
import com.jalverel.helpontour.domain.user.GetUsersToMentionUseCase
import com.jalverel.helpontour.domain.user.IsOwnUserUseCase
import com.jalverel.helpontour.presentation.usecase.userpolicy.UserPolicy
import javax.inject.Inject

/**
 * Extends the plain ViewModel rather than BaseViewModel, so it has no executeAction entry point.
 * fetchUsersToMentionScope is injected rather than taken from viewModelScope.
 */
class CommentsViewModel @Inject constructor(
    private val getCommentsConfigurationUseCase: GetCommentsConfigurationUseCase,
    private val getPostUseCase: GetPostUseCase,
    private val getCommentsUseCase: GetCommentsUseCase,
    private val sendCommentUseCase: SendCommentUseCase,
    private val getUsersToMentionUseCase: GetUsersToMentionUseCase,
    private val deleteCommentUseCase: DeleteCommentUseCase,
    private val reportUseCase: ReportUseCase,
    private val blockUseCase: BlockUseCase,
    private val isOwnUserUseCase: IsOwnUserUseCase,
    private val updateLikeStateUseCase: UpdateLikeStateUseCase,
    private val userPolicy: UserPolicy,
    private val fetchUsersToMentionScope: CancelableMainScope,
    private val dispatcherProvider: DispatcherProvider,
    private val resourcesProvider: ResourcesProvider,
    private val featureFlagsProvider: FeatureFlagsProvider,
) : ViewModel()
