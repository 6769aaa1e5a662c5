/*
 * Plain holders nested as ConfigPack, then LookPack, then FontPack for five text styles, and
 * AppConfig, then CurrencySymbol for the symbol string.
 */
package com.telmerix.commonui.compowrapper

import androidx.compose.ui.text.TextStyle

/** What ConfigWrapper hands its content: the look (text styles) and the app settings. */
class ConfigPack(val lookPack: LookPack, val appConfig: AppConfig)

class LookPack(val fontPack: FontPack)

class FontPack(
    val h6: TextStyle,
    val subtitle1: TextStyle,
    val body2: TextStyle,
    val caption: TextStyle,
    val button: TextStyle,
)

class AppConfig(val currencySymbol: CurrencySymbol)

class CurrencySymbol(val symbol: String)
