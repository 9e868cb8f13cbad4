/*
 * Declares an empty class with no state or behaviour of its own.
 */
package com.jalverel.helpontour.domain.configuration.models

class StateListColorUI
