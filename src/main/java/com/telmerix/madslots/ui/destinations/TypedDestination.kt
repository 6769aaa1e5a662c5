package com.telmerix.madslots.ui.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

/**
 * A destination whose navigation arguments are of type T; what compose-destinations' processor
 * would generate, written by hand.
 */
interface TypedDestination<T> : DestinationSpec<T>
