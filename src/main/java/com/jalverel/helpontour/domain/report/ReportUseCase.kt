/*
 * An empty injectable class given fresh to the comments view model factory.
 */
package com.jalverel.helpontour.domain.report

import javax.inject.Inject

class ReportUseCase @Inject constructor()
