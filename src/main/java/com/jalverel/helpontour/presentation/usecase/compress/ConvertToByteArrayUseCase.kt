/*
 * An injectable class with an empty constructor and no members.
 */
package com.jalverel.helpontour.presentation.usecase.compress

import javax.inject.Inject

class ConvertToByteArrayUseCase @Inject constructor()
