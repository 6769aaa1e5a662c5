/*
 * Marks destinations that take Unit arguments and can themselves serve as Directions.
 */
package com.telmerix.madslots.ui.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

interface DirectionDestination : TypedDestination<Unit>, DirectionDestinationSpec
