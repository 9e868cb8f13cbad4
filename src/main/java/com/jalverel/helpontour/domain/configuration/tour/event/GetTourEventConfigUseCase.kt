/*
 * Builds the tour event screen's style each time it is invoked, resolving every colour resource
 * through the given context at call time.
 */
package com.jalverel.helpontour.domain.configuration.tour.event

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.jalverel.helpontour.R
import com.jalverel.helpontour.presentation.components.models.EmptyScreenConfigUI
import com.jalverel.helpontour.presentation.components.models.IconUI
import com.jalverel.helpontour.presentation.components.models.LabelParamsUI
import javax.inject.Inject

/**
 * The tour event screen's look, from the app's colours and icons.
 */
class GetTourEventConfigUseCase @Inject constructor(private val context: Context) {

    operator fun invoke(): TourEventConfigUI {
        // The title and subtitle styles are reused for the empty screen, so changing either one
        // here changes both screens.
        val titleLabel = LabelParamsUI(color(R.color.tour_event_title), 24.sp, FontWeight.Bold)
        val subtitleLabel = LabelParamsUI(color(R.color.tour_event_subtitle), 14.sp, FontWeight.Medium)
        return TourEventConfigUI(
            backgroundColor = color(R.color.tour_event_background),
            progressColor = color(R.color.tour_event_progress),
            titleLabelUI = titleLabel,
            dateAndLocationLabelUI = subtitleLabel,
            infoLabelUI = LabelParamsUI(color(R.color.tour_event_info), 16.sp, FontWeight.Normal),
            emptyScreenConfigUI = EmptyScreenConfigUI(titleLabel, subtitleLabel),
            claimCodeButtonConfigUI = ClaimCodeButtonConfigUI(
                copyCodeIcon = IconUI.Resource(R.drawable.ic_copy_code, color(R.color.copy_code_icon)),
                unlockCodeIcon = IconUI.Resource(R.drawable.ic_unlock_code, color(R.color.unlock_code_icon)),
            ),
        )
    }

    /**
     * Context.getColor returns a packed ARGB Int that Color(Int) unpacks; for example,
     * 0xFF000000.toInt() gives opaque black. An unknown id throws Resources.NotFoundException.
     */
    private fun color(id: Int) = Color(context.getColor(id))
}
