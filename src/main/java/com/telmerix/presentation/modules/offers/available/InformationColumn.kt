/*
 * Builds a vertical list of text rows that describe an offer's terms, with one row for each
 * optional detail the caller supplies. A null parameter or an empty list adds no row. Rows always
 * appear in the same order: cash, promo, timed free spins, free spins, free tickets, wagering,
 * minimum deposit, expiry, then return amount. Every row passes one shared SpanStyle to
 * annotatedStringResource under the BOLD tag. Money values are formatted by CurrencyUtils with the
 * configured currency symbol. Rows for free spins, timed free spins and free tickets take a
 * display name from a separate game list and are left out when no name is found.
 */
package com.telmerix.presentation.modules.offers.available

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import com.telmerix.commonui.R
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.commonui.helpers.AnnotatedStringTag
import com.telmerix.commonui.helpers.annotatedStringResource
import com.telmerix.commonui.helpers.color
import com.telmerix.domain.models.business.AmountTypeDto
import com.telmerix.domain.models.business.GameItemDto
import com.telmerix.domain.models.business.PromotionAmountDetail
import com.telmerix.domain.models.business.PromotionFreeSpinAmountDetail
import com.telmerix.domain.models.business.PromotionFreeTicketAmountDetail
import com.telmerix.domain.models.business.PromotionPromoAmountDetail
import com.telmerix.domain.models.business.PromotionTimedFreeSpinAmountDetail
import com.telmerix.domain.models.business.PromotionType
import com.telmerix.domain.models.business.ReturnAmount
import com.telmerix.utils.currency.CurrencyUtils

/**
 * Every parameter defaults to null, so callers pass only the details an offer has. For example,
 * passing only minDepositAmount = 10.0 gives a single minimum-deposit row.
 */
@Composable
fun InformationColumn(
    modifier: Modifier = Modifier,
    cashPromotionDetail: PromotionPromoAmountDetail? = null,
    promoAmountDetail: PromotionAmountDetail? = null,
    freeSpin: List<PromotionFreeSpinAmountDetail>? = null,
    freeTickets: List<PromotionFreeTicketAmountDetail>? = null,
    wageringAmount: Int? = null,
    wageringType: PromotionType? = null,
    freeSpinGames: List<GameItemDto>? = null,
    minDepositAmount: Double? = null,
    timedFreeSpin: List<PromotionTimedFreeSpinAmountDetail>? = null,
    timedFreeSpinGames: List<GameItemDto>? = null,
    freeTicketsGames: List<GameItemDto>? = null,
    expirationDays: Int? = null,
    returnAmount: ReturnAmount? = null,
) {
    // The configuration `ac` supplies the h6 font values and the currency symbol used by every row
    // below. That is why all rows are built inside this lambda.
    ConfigWrapper { ac ->
        val boldSpanStyle = SpanStyle(
            color = color(R.color.availableOffersSecondaryGray),
            fontSize = ac.lookPack.fontPack.h6.fontSize,
            fontFamily = ac.lookPack.fontPack.h6.fontFamily,
            letterSpacing = ac.lookPack.fontPack.h6.letterSpacing
        )
        // Rows are stacked top to bottom in the order of the blocks below, so reordering those
        // blocks changes the order shown on screen.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            cashPromotionDetail?.let {
                AvailableInformationOfferRow(
                    text = when (it.amountType) {
                        // This when is used as a value and has no else, so the compiler requires
                        // fixed and percentage to cover every amountType. A new amount type will
                        // not compile until a branch is added here.
                        AmountTypeDto.fixed -> {
                            annotatedStringResource(
                                R.string.cashBonus,
                                mapOf(
                                    AnnotatedStringTag.BOLD.tag to boldSpanStyle
                                ),
                                CurrencyUtils.getFormattedCurrencyText(
                                    it.amount,
                                    ac.appConfig.currencySymbol.symbol
                                )
                            )
                        }

                        // The raw percentage goes in as the first format argument. A null
                        // maxCapping is formatted as 0.0, so the cap text still appears and shows
                        // a zero amount.
                        AmountTypeDto.percentage -> {
                            annotatedStringResource(
                                R.string.cashPercentage,
                                mapOf(
                                    AnnotatedStringTag.BOLD.tag to boldSpanStyle
                                ),
                                it.amount,
                                CurrencyUtils.getFormattedCurrencyText(
                                    it.maxCapping ?: 0.0,
                                    ac.appConfig.currencySymbol.symbol
                                )
                            )
                        }
                    }
                )
            }
            // Mirrors the cash block above but uses the promo string resources. When both details
            // are given, both rows are shown, cash first.
            promoAmountDetail?.let {
                AvailableInformationOfferRow(
                    text = when (it.amountType) {
                        AmountTypeDto.fixed -> {
                            annotatedStringResource(
                                R.string.promoFixed,
                                mapOf(
                                    AnnotatedStringTag.BOLD.tag to boldSpanStyle
                                ),
                                CurrencyUtils.getFormattedCurrencyText(
                                    it.amount,
                                    ac.appConfig.currencySymbol.symbol
                                )
                            )
                        }

                        // As in the cash branch, a missing maxCapping is shown as a formatted 0.0
                        // instead of leaving the cap out.
                        AmountTypeDto.percentage -> {
                            annotatedStringResource(
                                R.string.promoPercentageMaxCapping,
                                mapOf(
                                    AnnotatedStringTag.BOLD.tag to boldSpanStyle
                                ),
                                it.amount,
                                CurrencyUtils.getFormattedCurrencyText(
                                    it.maxCapping ?: 0.0,
                                    ac.appConfig.currencySymbol.symbol
                                )
                            )
                        }
                    }
                )
            }
            // Each timed free-spin entry can produce its own row. Entries whose game cannot be
            // named are skipped silently.
            timedFreeSpin?.forEach {
                // Only the first game of the entry is matched against timedFreeSpinGames. If the
                // entry has no games, the lookup compares against null. A missing list, no match
                // or a null friendlyName all give an empty string.
                val timedFreeSpinGame = timedFreeSpinGames?.firstOrNull { game ->
                    game.gameId == it.games?.firstOrNull()?.gameId
                }?.friendlyName.orEmpty()
                // A missing interval is shown as 0 rather than dropping the row.
                val interval = it.interval?.toInt() ?: 0
                // The row depends only on the game name. A blank name hides the row even when the
                // interval is set.
                if (timedFreeSpinGame.isNotBlank()) {
                    AvailableInformationOfferRow(
                        text = annotatedStringResource(
                            R.string.offersTimedFreeSpins,
                            mapOf(
                                AnnotatedStringTag.BOLD.tag to boldSpanStyle
                            ),
                            interval,
                            timedFreeSpinGame
                        )
                    )
                }
            }
            // Same lookup-and-filter pattern as timed free spins, but matched against
            // freeSpinGames and showing the spin count.
            freeSpin?.forEach {
                val freeSpinGame = freeSpinGames?.firstOrNull { game ->
                    game.gameId == it.games?.firstOrNull()?.gameId
                }?.friendlyName.orEmpty()
                // A null amount is shown as 0 spins. The count is converted with toInt() before it
                // is used as the integer format argument.
                val freeSpinCount = it.amount?.toInt() ?: 0
                if (freeSpinGame.isNotBlank()) {
                    AvailableInformationOfferRow(
                        text = annotatedStringResource(
                            R.string.offersFreeSpins,
                            mapOf(
                                AnnotatedStringTag.BOLD.tag to boldSpanStyle
                            ),
                            freeSpinCount,
                            freeSpinGame
                        )
                    )
                }
            }
            // Same pattern again, matched against freeTicketsGames. Each ticket entry with a named
            // game adds one row.
            freeTickets?.forEach {
                val freeTicketGame = freeTicketsGames?.firstOrNull { game ->
                    game.gameId == it.games?.firstOrNull()?.gameId
                }?.friendlyName.orEmpty()
                // A null amount is shown as 0 tickets.
                val freeTicketCount = it.amount?.toInt() ?: 0
                if (freeTicketGame.isNotBlank()) {
                    AvailableInformationOfferRow(
                        text = annotatedStringResource(
                            R.string.offersFreeTickets,
                            mapOf(
                                AnnotatedStringTag.BOLD.tag to boldSpanStyle
                            ),
                            freeTicketCount,
                            freeTicketGame
                        )
                    )
                }
            }
            // The wagering row appears whenever wageringAmount is set, whatever wageringType is.
            // wageringType only chooses which text is used.
            wageringAmount?.let {
                AvailableInformationOfferRow(
                    text = when (wageringType) {
                        // The wagering amount is the only format argument in every branch, so each
                        // turnover string takes exactly one value.
                        PromotionType.deposit -> {
                            annotatedStringResource(
                                R.string.turnOverDeposit,
                                mapOf(
                                    AnnotatedStringTag.BOLD.tag to boldSpanStyle
                                ),
                                it
                            )
                        }

                        PromotionType.bonus -> {
                            annotatedStringResource(
                                R.string.turnOverBonus,
                                mapOf(
                                    AnnotatedStringTag.BOLD.tag to boldSpanStyle
                                ),
                                it
                            )
                        }

                        // Used when the wagering requirement applies to both the bonus and the
                        // deposit.
                        PromotionType.both -> {
                            annotatedStringResource(
                                R.string.turnOverBonusAndDeposit,
                                mapOf(
                                    AnnotatedStringTag.BOLD.tag to boldSpanStyle
                                ),
                                it
                            )
                        }

                        else -> {
                            // The else branch covers a null wageringType and any other
                            // PromotionType value. Both fall back to the bonus turnover text, so a
                            // wagering amount without a type still shows a row.
                            annotatedStringResource(
                                R.string.turnOverBonus,
                                mapOf(
                                    AnnotatedStringTag.BOLD.tag to boldSpanStyle
                                ),
                                it
                            )
                        }
                    }
                )
            }
            // The minimum deposit is formatted as currency with the configured symbol. A value of
            // 0.0 still shows a row, because only null hides it.
            minDepositAmount?.let {
                AvailableInformationOfferRow(
                    text = annotatedStringResource(
                        R.string.minDepositAmount,
                        mapOf(
                            AnnotatedStringTag.BOLD.tag to boldSpanStyle
                        ),
                        CurrencyUtils.getFormattedCurrencyText(
                            it,
                            ac.appConfig.currencySymbol.symbol
                        )
                    )
                )
            }
            // The expiry row shows the raw day count. Zero or negative values are passed through
            // unchanged.
            expirationDays?.let {
                AvailableInformationOfferRow(
                    text = annotatedStringResource(
                        R.string.bonusAvailability,
                        mapOf(
                            AnnotatedStringTag.BOLD.tag to boldSpanStyle
                        ),
                        it
                    )
                )
            }
            // Produces at most one row, either the capped text or the plain conversion text.
            returnAmount?.let { amount ->
                val maxCapping = amount.maxCapping?.let {
                    // Built only when maxCapping is non-null. The result is nullable, which lets
                    // the row below fall back with the elvis operator.
                    annotatedStringResource(
                        R.string.conversionIntoRealMaxMoney,
                        mapOf(
                            AnnotatedStringTag.BOLD.tag to boldSpanStyle
                        ),
                        CurrencyUtils.getFormattedCurrencyText(
                            it,
                            ac.appConfig.currencySymbol.symbol
                        )
                    )
                }
                // Always built, even when the capped text wins. A null amount is formatted as 0.0.
                val realMoney = annotatedStringResource(
                    R.string.conversionIntoRealMoney,
                    mapOf(
                        AnnotatedStringTag.BOLD.tag to boldSpanStyle
                    ),
                    CurrencyUtils.getFormattedCurrencyText(
                        amount.amount ?: 0.0,
                        ac.appConfig.currencySymbol.symbol
                    )
                )
                // The capped text takes precedence when a max capping is set
                AvailableInformationOfferRow(
                    text = maxCapping ?: realMoney
                )
            }
        }
    }
}
