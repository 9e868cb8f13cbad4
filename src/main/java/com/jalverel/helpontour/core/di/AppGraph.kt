/*
 * Wires the app's services by hand. Preference-backed stores come first, then an OkHttp client
 * that signs requests with the stored token, the Retrofit APIs on that client, logging, and
 * finally the repositories, view model factories and injectors built from them. Properties
 * initialise top to bottom, so each one may use only those declared above it. Factories take
 * lambdas as providers: a lambda that constructs an object hands out a new one on each call, while
 * one that returns a field shares the graph's single instance.
 */
package com.jalverel.helpontour.core.di

import com.jalverel.helpontour.App
import com.jalverel.helpontour.R
import com.jalverel.helpontour.core.ResourcesProvider
import com.jalverel.helpontour.core.coroutines.CancelableMainScope
import com.jalverel.helpontour.core.coroutines.DispatcherProvider
import com.jalverel.helpontour.core.featureFlags.FeatureFlagsProvider
import com.jalverel.helpontour.core.logging.EventsTracker
import com.jalverel.helpontour.core.logging.EventsTrackerImpl
import com.jalverel.helpontour.core.logging.datadog.DatadogClientImpl
import com.jalverel.helpontour.core.logging.datadog.DatadogManager
import com.jalverel.helpontour.data.comments.CommentsApi
import com.jalverel.helpontour.data.comments.CommentsDataModule_ProvidesCommentsRepositoryFactory
import com.jalverel.helpontour.data.legacy.LocalPreferencesDataSource
import com.jalverel.helpontour.data.legacy.PendingActionRepository
import com.jalverel.helpontour.data.legacy.UpdateCurrentUserService
import com.jalverel.helpontour.data.legacy.api.Requests
import com.jalverel.helpontour.data.legacy.api.UserApi
import com.jalverel.helpontour.data.like.LikeApi
import com.jalverel.helpontour.data.tour.TourApi
import com.jalverel.helpontour.data.tour.TourRepositoryImpl
import com.jalverel.helpontour.domain.block.BlockUseCase
import com.jalverel.helpontour.domain.comment.CommentsRepository
import com.jalverel.helpontour.domain.comment.DeleteCommentUseCase
import com.jalverel.helpontour.domain.comment.GetCommentsUseCase
import com.jalverel.helpontour.domain.comment.SendCommentUseCase
import com.jalverel.helpontour.domain.configuration.EnableLoyaltyProgramUseCase
import com.jalverel.helpontour.domain.configuration.postWithComments.GetCommentsConfigurationUseCase
import com.jalverel.helpontour.domain.configuration.tour.event.GetTourEventConfigUseCase
import com.jalverel.helpontour.domain.like.UpdateLikeStateUseCase
import com.jalverel.helpontour.domain.loyalty.balance.GetLoyaltyBalanceUseCase
import com.jalverel.helpontour.domain.post.GetPostUseCase
import com.jalverel.helpontour.domain.pushNotifications.DeletePushNotificationsTokenUseCase
import com.jalverel.helpontour.domain.pushNotifications.HandlePostPushNotificationsTokenUseCase
import com.jalverel.helpontour.domain.report.ReportUseCase
import com.jalverel.helpontour.domain.sign.IsUserSignedInUseCase
import com.jalverel.helpontour.domain.tour.ClaimTourEventCodeUseCase
import com.jalverel.helpontour.domain.tour.GetTourEventUseCase
import com.jalverel.helpontour.domain.user.GetUsersToMentionUseCase
import com.jalverel.helpontour.domain.user.IsOwnUserUseCase
import com.jalverel.helpontour.domain.websocket.ActionCableManager
import com.jalverel.helpontour.presentation.features.main.MainViewModel
import com.jalverel.helpontour.presentation.features.main.comments.CommentsViewModel_Factory
import com.jalverel.helpontour.presentation.features.main.tour.event.TourEventViewModel_Factory
import com.jalverel.helpontour.presentation.legacy.modules.Profile.ProfileFragment_MembersInjector
import com.jalverel.helpontour.presentation.legacy.modules.communityBoard.postComposer.PostComposerViewModel_Factory
import com.jalverel.helpontour.presentation.usecase.CopyTextToClipboardUseCase
import com.jalverel.helpontour.presentation.usecase.compress.ConvertToByteArrayUseCase
import com.jalverel.helpontour.presentation.usecase.permissions.IsPermissionGrantedUseCase
import com.jalverel.helpontour.presentation.usecase.userpolicy.UserPolicy
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's object graph, built by hand at start through the checked-in Dagger factories.
 */
class AppGraph(app: App) {

    val dispatcherProvider = DispatcherProvider()
    val featureFlagsProvider = FeatureFlagsProvider(app)
    /**
     * One instance serves the interceptor, the signed-in check, the user refresh service and App's
     * companion field, so all of them read and write the same stored session.
     */
    val localPreferencesDataSource = LocalPreferencesDataSource(app)
    val pendingActionRepository = PendingActionRepository(app)
    private val resourcesProvider = ResourcesProvider(app)
    private val isUserSignedInUseCase = IsUserSignedInUseCase(localPreferencesDataSource)

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, and the cable URL below is
     * formed by appending to this same string.
     */
    private val baseUrl = app.getString(R.string.api_base_url)

    /**
     * Signs every request with the stored session token, unless the request carries its own.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request()
            // The token is read on every request rather than once when the client is built, so
            // signing in or out affects the next call without rebuilding the client.
            val token = localPreferencesDataSource.token
            // A request that already carries an Authorization header goes out untouched, which
            // lets deletePushToken send a token that is no longer stored. With no stored token the
            // request is sent unsigned. For example, a stored token abc turns a bare request into
            // one with Authorization: Bearer abc.
            chain.proceed(
                if (token == null || request.header(AUTHORIZATION) != null) request
                else request.newBuilder().header(AUTHORIZATION, "Bearer $token").build()
            )
        }
        .build()

    /**
     * GsonConverterFactory.create() uses a default Gson, so JSON maps onto DTO fields by name with
     * no custom adapters, and every API created below goes through the signing interceptor.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    val tourApi: TourApi = retrofit.create(TourApi::class.java)
    val commentsApi: CommentsApi = retrofit.create(CommentsApi::class.java)
    val likeApi: LikeApi = retrofit.create(LikeApi::class.java)
    val userApi: UserApi = retrofit.create(UserApi::class.java)

    /**
     * Building the manager starts nothing; the client and the logger are set up only when its init
     * runs while the flag is on.
     */
    val datadogManager = DatadogManager(
        DatadogClientImpl(app),
        SingletonModule_ProvidesDatadogLoggerFactory.create().get(),
        featureFlagsProvider,
    )
    val eventsTracker: EventsTracker = EventsTrackerImpl(datadogManager)

    val updateCurrentUserService = UpdateCurrentUserService(userApi, localPreferencesDataSource, dispatcherProvider)
    /**
     * Appends cable to the base URL, so a base ending in /v1/ gives …/v1/cable; the socket is
     * opened on the same OkHttp client as the APIs.
     */
    val actionCableManager = ActionCableManager(okHttpClient, baseUrl + "cable")

    /**
     * get() is called only once here, so the graph holds one repository that every reader of
     * commentsRepository shares.
     */
    val commentsRepository: CommentsRepository = CommentsDataModule_ProvidesCommentsRepositoryFactory.create(
        { commentsApi }, { likeApi }, { eventsTracker }, { featureFlagsProvider },
    ).get()

    val tourRepository = TourRepositoryImpl(tourApi, eventsTracker, isUserSignedInUseCase)

    /**
     * Both tour use cases wrap the one tourRepository, while each provider call builds new use
     * case objects around it.
     */
    val tourEventViewModelFactory = TourEventViewModel_Factory.create(
        { GetTourEventConfigUseCase(app) },
        { GetTourEventUseCase(tourRepository) },
        { ClaimTourEventCodeUseCase(tourRepository) },
        { resourcesProvider },
        { CopyTextToClipboardUseCase(app) },
        { dispatcherProvider },
    )

    /**
     * Every view model built from this factory receives its own CancelableMainScope, so clearing
     * one view model's scope leaves the jobs of the others running.
     */
    val commentsViewModelFactory = CommentsViewModel_Factory.create(
        { GetCommentsConfigurationUseCase() },
        { GetPostUseCase() },
        { GetCommentsUseCase() },
        { SendCommentUseCase() },
        { GetUsersToMentionUseCase() },
        { DeleteCommentUseCase() },
        { ReportUseCase() },
        { BlockUseCase() },
        { IsOwnUserUseCase() },
        { UpdateLikeStateUseCase() },
        { UserPolicy() },
        { CancelableMainScope() },
        { dispatcherProvider },
        { resourcesProvider },
        { featureFlagsProvider },
    )

    val postComposerViewModelFactory = PostComposerViewModel_Factory.create(
        { Requests.CreatePostRequest() },
        { ConvertToByteArrayUseCase() },
        { featureFlagsProvider },
        { dispatcherProvider },
    )

    /**
     * The members injector fills the fields of a ProfileFragment that already exists when it is
     * handed one; it does not create the fragment.
     */
    val profileFragmentInjector = ProfileFragment_MembersInjector.create(
        { featureFlagsProvider },
        { ConvertToByteArrayUseCase() },
        { EnableLoyaltyProgramUseCase() },
        { GetLoyaltyBalanceUseCase() },
        { dispatcherProvider },
    )

    private val isPermissionGrantedUseCase = IsPermissionGrantedUseCase(app)

    /**
     * Each call builds a new MainViewModel with its own scope and its own push token use cases.
     * The stores, the cable manager and the dispatchers remain the graph's shared instances, so
     * two such view models drive the same socket.
     */
    fun createMainViewModel() = MainViewModel(
        pendingActionRepository,
        isUserSignedInUseCase,
        isPermissionGrantedUseCase,
        localPreferencesDataSource,
        actionCableManager,
        HandlePostPushNotificationsTokenUseCase(userApi, localPreferencesDataSource, isUserSignedInUseCase),
        DeletePushNotificationsTokenUseCase(userApi),
        CancelableMainScope(),
        dispatcherProvider,
    )

    private companion object {
        const val AUTHORIZATION = "Authorization"
    }
}
