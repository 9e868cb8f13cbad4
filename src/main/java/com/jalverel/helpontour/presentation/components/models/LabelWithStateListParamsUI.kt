/*
 * Declares an empty class with no properties or behaviour of its own.
 */
package com.jalverel.helpontour.presentation.components.models

class LabelWithStateListParamsUI
