/*
 * Loads a tour event with its products and the user's presale codes and maps them into a domain
 * TourEvent, whose action buttons depend on link data, product availability, codes already held
 * and sign-in state. It also resolves how a product's code is claimed. Both public methods return
 * cold flows that emit one DomainResponse, and any exception thrown while loading or mapping
 * becomes an ApiUnknownError.
 */
package com.jalverel.helpontour.data.tour

import com.jalverel.helpontour.core.extensions.format
import com.jalverel.helpontour.core.logging.EventsTracker
import com.jalverel.helpontour.data.legacy.api.ApiError
import com.jalverel.helpontour.data.legacy.api.ApiUnknownError
import com.jalverel.helpontour.data.models.PresaleCodeDTO
import com.jalverel.helpontour.data.models.ProductWithCodeDTO
import com.jalverel.helpontour.domain.core.DomainResponse
import com.jalverel.helpontour.domain.sign.IsUserSignedInUseCase
import com.jalverel.helpontour.domain.tour.ClaimTourEventCodeState
import com.jalverel.helpontour.domain.tour.TourEvent
import com.jalverel.helpontour.domain.tour.TourEventAction
import com.jalverel.helpontour.domain.tour.TourRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.zip
import javax.inject.Inject

class TourRepositoryImpl @Inject constructor(
  private val tourApi: TourApi,
  private val eventsTracker: EventsTracker,
  private val isUserSignedInUseCase: IsUserSignedInUseCase,
) : TourRepository {
  /**
   * The event is fetched first because it holds both follow-up URLs. The flow emits exactly one
   * Success, or one Error from the catch below.
   */
  override suspend fun getTourEvent(eventId: Int): Flow<DomainResponse<TourEvent, ApiError>> = flow<DomainResponse<TourEvent, ApiError>> {
    val event = tourApi.getTourEvent(eventId)

    val productsWithCodesUrl = event.productsWithCodesUrl
    val userPresaleCodesUrl = event.userPresaleCodesUrl

    // Codes are fetched only when both URLs exist. If only the products URL is present, the
    // products are still loaded and the event is built with null codes, so no product gets an
    // UnlockedCode.
    if (productsWithCodesUrl == null || userPresaleCodesUrl == null) {
      val products = productsWithCodesUrl?.let { tourApi.getProductsWithCodes(it) }
      emit(DomainResponse.Success(toDomain(Triple(event, products, null))))
    } else {
      // Products and presale codes are loaded side by side and combined into one event
      flow { emit(tourApi.getProductsWithCodes(productsWithCodesUrl)) }.zip(
        flow { emit(tourApi.getPresaleCodes(userPresaleCodesUrl)) }
      ) { products, presaleCodes -> toDomain(Triple(event, products, presaleCodes)) }
        .collect {
          emit(DomainResponse.Success(it))
        }
    }
  }.catch { emit(DomainResponse.Error(ApiUnknownError())) }

  override suspend fun claimCode(
    url: String,
    productId: Int,
  ): Flow<DomainResponse<ClaimTourEventCodeState, ApiError>> = flow<DomainResponse<ClaimTourEventCodeState, ApiError>> {
    // isAPI is checked before isBrowser, so a method with both flags claims through the API. With
    // neither flag, the method is logged and an Error is emitted without throwing.
    val claimCodeMethod = tourApi.getClaimCodeMethod(url)
    when {
      claimCodeMethod.isAPI -> emit(DomainResponse.Success(ClaimTourEventCodeState.CodeClaimed(tourApi.claimPresaleCode(claimCodeMethod.url, productId).value)))
      claimCodeMethod.isBrowser -> emit(DomainResponse.Success(ClaimTourEventCodeState.ClaimInBrowser(claimCodeMethod.url)))
      else -> {
        eventsTracker.error("Unknown claim code method: $claimCodeMethod")
        emit(DomainResponse.Error(ApiUnknownError()))
      }
    }
  }.catch { emit(DomainResponse.Error(ApiUnknownError())) }

  private fun toDomain(
    source: Triple<TourEventDTO, List<ProductWithCodeDTO>?, List<PresaleCodeDTO>?>
  ): TourEvent = TourEvent(
    id = source.first.id,
    title = source.first.venue ?: "",
    subtitle = source.first.subtitle(),
    description = source.first.information ?: "",
    actions = getButtons(source)
  )

  private fun TourEventDTO.subtitle(): String {
    // With no event date the subtitle starts with the separator, and with no address it ends with
    // it.
    val date = this.eventDate?.format("MMM d, yyyy") ?: ""
    return "$date • ${this.address ?: ""}"
  }

  private fun getButtons(source: Triple<TourEventDTO, List<ProductWithCodeDTO>?, List<PresaleCodeDTO>?>): List<TourEventAction> {
    val tourEvent = source.first
    val products = source.second
    val codes = source.third

    val buttons = mutableListOf<TourEventAction>()

    // Links missing a url or a name are logged and skipped, so they do not fail the whole event.
    tourEvent.links?.forEach { button ->
      when {
        button.url != null && button.name != null -> buttons += TourEventAction.Link(url = button.url.toURI().toString(), text = button.name)
        else -> eventsTracker.error("Invalid link: ${button.url} or name: ${button.name}")
      }
    }

    // Only available products get a button. For each one, a matching presale code comes first,
    // then a sign-in prompt for a signed-out user, and otherwise a LockedCode carrying what
    // claimCode needs. If several codes share a productId, the first one is used.
    products?.filter { it.available }?.forEach { product ->
      val presaleCode = codes?.firstOrNull { it.productId == product.id }
      when {
        presaleCode != null -> {
          buttons += TourEventAction.UnlockedCode(
            presaleCode = presaleCode.value,
            claimedCodeLabel = product.claimedCodeButtonLabel
          )
        }

        // The sign-in use case is called once for each available product that has no code.
        !isUserSignedInUseCase() -> {
          buttons += TourEventAction.NeedsAuthentication(text = product.claimCodeButtonText)
        }

        else -> {
          buttons += TourEventAction.LockedCode(
            productId = product.id,
            claimCodeMethodUrl = product.claimCodeMethodUrl,
            text = product.claimCodeButtonText,
            claimedCodeLabel = product.claimedCodeButtonLabel,
          )
        }
      }
    }

    return buttons
  }
}
