/*
 * Draws one bulleted detail line; taking an AnnotatedString lets the caller style parts of it.
 */
package com.telmerix.presentation.modules.offers.available

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

/** One line of an offer's details, after a bullet. */
@Composable
fun AvailableInformationOfferRow(text: AnnotatedString) {
    Row(Modifier.padding(vertical = 4.dp)) {
        Text("•", Modifier.padding(end = 8.dp))
        // In the Row the text gets the width left after the bullet, so its wrapped lines stay
        // indented past the bullet.
        Text(text)
    }
}
