/*
 * Declares boolean feature flags, each a singleton object pairing a key string with a default
 * value; every flag shown defaults to false.
 */
package com.jalverel.helpontour.core.featureFlags

sealed interface FeatureFlag {
    val key: String

    /**
     * Because this nested class is itself named Boolean, the default's type must be written as
     * kotlin.Boolean to mean the language type.
     */
    sealed class Boolean(val flagKey: String, val defaultValue: kotlin.Boolean) : FeatureFlag {
        override val key: String
            get() = flagKey

        object ShowLoyalty: Boolean("rollout-mobile-loyalty", false)

        object ShowCommentLikeButton: Boolean("rollout-mobile-comment-like-button", false)

        object TopBarCreatePostButton: Boolean("rollout-mobile-top-bar-create-post-button", false)

        object ShowNewCommentsScreen: Boolean("rollout-mobile-new-comments-screen", false)

        object ShowNewTourEventScreen: Boolean("rollout_android_refactor_tour_event", false)

        object EnableDatadogRum: Boolean("rollout-mobile-datadog-rum", false)
        object EnableDatadogLogging: Boolean("rollout-mobile-datadog-logging", false)

        object DisplaySystemTools: Boolean("display-system-tools-mobile", false)
    }
}
