/*
 * A model class declared with no fields or methods.
 */
package com.jalverel.helpontour.domain.core.models

class ChatDomain
