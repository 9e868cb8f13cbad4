/*
 * Groups request types; CreatePostRequest has no fields and only an injectable constructor.
 */
package com.jalverel.helpontour.data.legacy.api

import javax.inject.Inject

object Requests {
    class CreatePostRequest @Inject constructor()
}
