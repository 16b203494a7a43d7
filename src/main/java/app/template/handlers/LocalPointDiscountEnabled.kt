package app.template.handlers

import androidx.compose.runtime.compositionLocalOf

/** Whether the account screen offers its logout entry; on unless a host provides false. */
val LocalPointDiscountEnabled = compositionLocalOf { true }
