/*
 * Keeps the account balance screen's state current by merging several sources into one
 * BalanceState. The init block starts three coroutines in viewModelScope: a one-time profile load,
 * a stream of spin-a-wheel templates and a stream of wallet updates. Each wallet update is matched
 * against the full game list to build per-game totals for free spins, free tickets, timed spins
 * and bonuses. Bonus offers are then fetched, the state is replaced and pending withdrawals are
 * recounted. Every update is a putData of a copy of currentData, so each coroutine changes only
 * its own fields.
 */
package com.telmerix.presentation.modules.balance

import androidx.lifecycle.viewModelScope
import com.telmerix.commonui.helpers.StatusTypes
import com.telmerix.domain.analytics.CashierTracker
import com.telmerix.domain.models.business.BalanceOfferTypes
import com.telmerix.domain.models.business.TransactionStatus
import com.telmerix.domain.models.smartico.SAWGameType
import com.telmerix.domain.usecases.GetProfileAccountUseCase
import com.telmerix.domain.usecases.WSBalanceUseCase
import com.telmerix.domain.usecases.games.GetAllGamesUseCase
import com.telmerix.domain.usecases.history.WithdrawalHistoryUseCase
import com.telmerix.domain.usecases.promotions.GetProfileOffersUseCase
import com.telmerix.domain.usecases.smartico.GetSawSpinsResponseUseCase
import com.telmerix.presentation.UIAction
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.screens.AppScreen
import com.telmerix.presentation.viewstate.GenericViewModel
import com.telmerix.utils.helpers.SWResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Date

class AccountBalanceViewModel(
    private val withdrawalHistoryUseCase: WithdrawalHistoryUseCase,
    private val getProfileAccountUseCase: GetProfileAccountUseCase,
    private val balanceUseCase : WSBalanceUseCase,
    private val getAllGamesUseCase : GetAllGamesUseCase,
    private val cashierTracker : CashierTracker,
    private val getProfileOffersUseCase: GetProfileOffersUseCase,
    private val getSawSpinsResponseUseCase: GetSawSpinsResponseUseCase,
    navRemote : ActionDispatch
) : GenericViewModel<BalanceState>(navRemote) {

    /**
     * Empty state that the screen shows until the first putData arrives.
     */
    override fun getDefaultData(): BalanceState =
        BalanceState()

    init {
        getProfileAccount()
        getSawSpins()
        viewModelScope.launch {
            // collectLatest cancels the work for an older wallet value when a newer one arrives,
            // so only the newest update reaches putData and the withdrawal refresh.
            balanceUseCase.invoke().collectLatest { wsBalance ->
                val games = getAllGamesUseCase.invoke()


                // Each free spin entry gives its amount to every game it lists, and the amounts
                // are then summed per gameId. Example: {5, games A and B} and {3, game A} give A=8
                // and B=5. Games missing from the loaded list are dropped, and a null wallet gives
                // an empty list.
                val gamesFreeSpinsFreeGames = wsBalance.newWallet?.freeSpins?.map { fs ->
                    fs.games.map { game ->
                        Pair(fs.amount, game)
                    }
                }?.flatten()?.groupBy({ it.second.gameId }, { it.first })?.map{ (id, amount) -> Pair(amount.sum(), id) }
                    ?.mapNotNull{ (quantity, gameId) ->
                        val game = games?.find { it.gameId == gameId };
                        if(game==null) null else FreeSpinsWithGame(quantity, game)
                    } ?: emptyList()


                // Grouped and summed per gameId in the same way as free spins, but for free
                // tickets.
                val gamesFreeSpinsFreeTicket = wsBalance.newWallet?.freeTickets?.map { ft ->
                    ft.games.map { game ->
                        Pair(ft.amount, game)
                    }
                }?.flatten()?.groupBy({ it.second.gameId }, { it.first })?.map{ (id, amount) -> Pair(amount.sum(), id) }
                    ?.mapNotNull{ (quantity, gameId) ->
                    val game = games?.find { it.gameId == gameId };
                    if(game==null) null else FreeTicketsWithGame(quantity, game)
                } ?: emptyList()

                // freeInterval adds each timed entry's interval once, while the per-game totals
                // below add it for every game the entry lists. Example: intervals 60 (games A and
                // B) and 30 (game A) give freeInterval 90, A=90 and B=60. It restarts at zero for
                // each wallet update.
                var freeInterval = 0
                val gamesFreeTimeBonus  = wsBalance.newWallet?.timedFreeSpins?.map { ft ->
                    freeInterval += ft.interval
                    ft.games.map { game ->
                        Pair(ft.interval, game)
                    }
                }?.flatten()?.groupBy({ it.second.gameId }, { it.first })?.map{ (id, amount) -> Pair(amount.sum(), id) }
                    ?.mapNotNull{ (quantity, gameId) ->
                    val game = games?.find { it.gameId == gameId };
                    if(game==null) null else TimedFreeSpinsWithGame(quantity, game)
                } ?: emptyList()


                // Bonuses with a null gameId are skipped, and the fold adds each amount to the
                // running total for its game. Example: (A,2), (A,3), (B,1) give A=5 and B=1.
                val gamesFreeTimeSpinsFreeTicket  = wsBalance.newWallet?.freeBonuses?.filter { it.game.gameId != null }?.map { fbonus ->
                    fbonus.game.gameId to fbonus.amount
                }?.fold(mapOf<String?, Int>()){i, v ->
                    i+mapOf(v.first to (i[v.first]?:0)+v.second)
                }?.mapNotNull { (key, value) ->
                    val game = games?.find { it.gameId == key };
                    if(game==null) null else SpecialWithGame(value, game)
                } ?: emptyList()

                val bonusResult = getProfileOffersUseCase.invoke(true)

                // Only a successful result supplies offers. Any other result sets the offer list
                // to empty instead of keeping the previous one.
                val offersWithParsedType = when(bonusResult){
                    is SWResult.Success->{
                        bonusResult.data.filter { offer ->
                            offer.rewardType == BalanceOfferTypes.bonus
                        }
                    }
                    else -> emptyList()
                }

                putData(currentData.copy(wallet = wsBalance, offer = offersWithParsedType, freeSpinsFreeGames = gamesFreeSpinsFreeGames, freeSpinsFreeTicket = gamesFreeSpinsFreeTicket, timedFreeSpinsGames = gamesFreeTimeBonus, totalRemainingFreeSpinSeconds = freeInterval, timedGamesSpecialTicket = gamesFreeTimeSpinsFreeTicket))

                // Runs inside the collector, so pending withdrawals are recounted after each
                // wallet update.
                getPendingWithdrawals()
            }
        }
    }

    fun getSawSpins(){
        viewModelScope.launch {
            getSawSpinsResponseUseCase.invoke().collectLatest { sawSpins ->
                val freeSpinsFreeGame = sawSpins?.templates?.filter { (it.gameTypeId == SAWGameType.SpinAWheel.value) && ((it.spinCount ?: 0) > 0) } ?: listOf()
                putData(currentData.copy(freeSpinsSAWFreeGame = freeSpinsFreeGame))
            }
        }
    }

    fun showInfoSnackBar(message : String){
        performUIAction(UIAction.ShowSnackBar(message, StatusTypes.SUCCESS))
    }

    internal suspend fun getPendingWithdrawals(){
        val result = withdrawalHistoryUseCase.getWithdrawalOneTime()
        // A null result leaves the withdrawal fields as they were.
        if(result!=null){
            val pending = result.withdrawalDtos.filter { it.status == TransactionStatus.PENDING }
            // The earliest date comes from the pending withdrawals, and is null when there are none.
            val firstDate = pending.minByOrNull { it.createdTime }
            val date = firstDate?.let { Date(it.createdTime) }

            // With no pending withdrawals, the state gets a total of 0.0, a count of 0 and a null
            // date.
            var amountsTotal = 0.00
            for(w in pending){
                amountsTotal += w.amount
            }

            putData(
                currentData.copy(
                    pendingWithdrawalsTotal = amountsTotal,
                    pendingWithdrawalsAmount = pending.size,
                    pendingWithdrawalExpiration = date
                )
            )
        }
    }

    private fun getProfileAccount() = viewModelScope.launch {
        val response = getProfileAccountUseCase()
        if(response!=null){
            // initialName joins the first letter of each name. A null or empty name adds nothing,
            // so firstName "Jo" with a null lastName gives "J".
            putData(
                currentData.copy(
                    firstName = response.firstName ?: "",
                    lastName = response.lastName ?: "",
                    initialName = "${response.firstName?.firstOrNull() ?: ""}${response.lastName?.firstOrNull() ?: ""}"
                )
            )
        }
    }
    /**
     * Navigates first, then records the cashier-open event.
     */
    fun navigateToBalancePage(){
        navigateTo(AppScreen.BalanceFullViewPage)
        cashierTracker.onCashierOpen()
    }

}
