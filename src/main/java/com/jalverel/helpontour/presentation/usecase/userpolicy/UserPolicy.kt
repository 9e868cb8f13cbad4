/*
 * An injectable class with an empty constructor and no members.
 */
package com.jalverel.helpontour.presentation.usecase.userpolicy

import javax.inject.Inject

class UserPolicy @Inject constructor()
