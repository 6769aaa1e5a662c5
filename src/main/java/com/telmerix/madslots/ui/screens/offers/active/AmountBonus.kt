/*
 * Shows an active promotion's granted bonus and how far its wagering requirement has been met, all
 * read from one PlayerPromotionCampaignDto passed in on each call. A single progress ratio feeds
 * both the percentage caption and the progress bar, so the two always agree. Every text style
 * comes from the configuration object that ConfigWrapper hands to its content.
 */
package com.telmerix.madslots.ui.screens.offers.active

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.commonui.helpers.color
import com.telmerix.commonui.helpers.DoubleHelpers
import com.telmerix.commonui.widgets.GenericText
import com.telmerix.commonui.widgets.progress.RoundedLinearProgressIndicator
import com.telmerix.domain.models.business.PlayerPromotionCampaignDto
import com.telmerix.madslots.R
import com.telmerix.utils.currency.CurrencyUtils

/**
 * The bonus amount screen, displays the progress of the wagering requirement
 */
@Composable
fun AmountBonus(promotion: PlayerPromotionCampaignDto) {
    // The ac parameter is only in scope inside this lambda, so every fontPack style lookup below
    // has to stay within it.
    ConfigWrapper { ac ->
        Column(
            modifier = Modifier.padding(start = 40.dp, top = 8.dp, end = 40.dp)
        ) {
            // Bottom alignment keeps the smaller label and the larger amount text level along
            // their lower edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Bottom
            ) {
                GenericText(
                    text = stringResource(R.string.amount),
                    color = color(color = R.color.offersPrimaryText),
                    style = ac.lookPack.fontPack.body2,
                    textAlign = TextAlign.Left
                )
                // A null grantedBonus is shown as a zero amount. The weight of 1f gives this text
                // all width left over after the label.
                GenericText(
                    text = CurrencyUtils.getFormattedCurrencyText(
                        amount = promotion.grantedBonus ?: 0.0,
                        currency = promotion.currency
                    ),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f),
                    color = color(color = R.color.primary),
                    style = ac.lookPack.fontPack.subtitle1.copy(fontSize = 16.sp),
                    textAlign = TextAlign.Left
                )
            }
            // Double division never throws. A missing or zero turnOver gives NaN when
            // currentTurnOver is also zero (0.0/0.0), and Infinity when it is positive; both
            // become 0. The ratio is not clamped, so over-wagering exceeds 1.0. Example:
            // 2500 / 10000 = 0.25.
            val progress: Double = DoubleHelpers.toZeroIfNaN(
                (promotion.currentTurnOver ?: 0.0) / (promotion.turnOver ?: 0.0)
            ).takeIf { it.isFinite() } ?: 0.0
            // The ratio becomes a percentage before formatting, so 0.25 is shown as 25 and an
            // over-wagered 1.5 as 150.
            val percentage = CurrencyUtils.getFormattedAmount(progress * 100)
            // The percent sign is appended here and passed as the format argument, so the
            // formatter only ever sees the bare number.
            GenericText(
                text = stringResource(R.string.youWageredPercentOfBonus, "$percentage%"),
                modifier = Modifier.padding(top = 16.dp),
                style = ac.lookPack.fontPack.caption,
                textAlign = TextAlign.Left
            )
            // The bar receives the same unclamped ratio that the caption text uses.
            RoundedLinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .height(8.dp),
                progressColor = color(color = R.color.primary),
                trackColor = color(color = R.color.divider)
            )
            // Turnover is divided by 100 before formatting, so a raw 2500 is shown as 25 in the
            // campaign currency.
            val currentTurnOver = CurrencyUtils.getFormattedCurrencyText(
                amount = (promotion.currentTurnOver ?: 0.0) / 100,
                currency = promotion.currency
            )
            // Both amounts are scaled by the same 100, so the shown pair keeps the same ratio as
            // the bar.
            val turnOver = CurrencyUtils.getFormattedCurrencyText(
                amount = (promotion.turnOver ?: 0.0) / 100,
                currency = promotion.currency
            )
            // The current amount fills the first placeholder and the required amount fills the
            // second.
            val bonusProgressText = stringResource(R.string.amountOfamount, currentTurnOver, turnOver)
            GenericText(
                text = bonusProgressText,
                modifier = Modifier.padding(top = 8.dp),
                color = color(color = R.color.primary),
                style = ac.lookPack.fontPack.button,
                textAlign = TextAlign.Left
            )
        }
    }
}
