/*
 * A member-less class that AppGraph constructs for the comments view model factory.
 */
package com.jalverel.helpontour.domain.configuration.postWithComments

import javax.inject.Inject

class GetCommentsConfigurationUseCase @Inject constructor()
