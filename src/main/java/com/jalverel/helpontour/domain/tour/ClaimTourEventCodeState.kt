/*
 * The two outcomes of a claim: a code now held, or a URL to open in a browser.
 */
package com.jalverel.helpontour.domain.tour

sealed class ClaimTourEventCodeState {
    data class CodeClaimed(val code: String) : ClaimTourEventCodeState()
    data class ClaimInBrowser(val url: String) : ClaimTourEventCodeState()
}
