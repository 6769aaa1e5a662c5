/*
 * Lets navigation open the documents page: the object supplies a fixed route, serves as its own
 * Direction and renders MyDocumentsPage.
 */
package com.telmerix.madslots.ui.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import com.telmerix.madslots.ui.screens.documents.MyDocumentsPage

/**
 * Destination object for the My Documents Page
 */
object MyDocumentsPageDestination : DirectionDestination {
    operator fun invoke(): Direction = this

    /**
     * Navigation matches on this string, so renaming it changes which route reaches this page.
     */
    override val baseRoute get() = "my_documents_page"
    override val route get() = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        MyDocumentsPage()
    }
}
