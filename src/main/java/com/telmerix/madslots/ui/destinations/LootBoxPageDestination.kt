/*
 * Exposes the loot box page as a navigation destination whose route is a fixed string and whose
 * content is LootBoxPage.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.lootbox.LootBoxPage

/**
 * Destination object for the Loot Box Page
 */
object LootBoxPageDestination : DirectionDestination {
    operator fun invoke(): Direction = this

    override val baseRoute get() = "loot_box_page"
    override val route get() = baseRoute

    /**
     * The Unit scope means no navigation arguments exist here, so LootBoxPage is called without
     * parameters.
     */
    @Composable
    override fun DestinationScope<Unit>.Content() {
        LootBoxPage()
    }
}
