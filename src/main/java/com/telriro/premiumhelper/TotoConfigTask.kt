/*
 * Expression-bodied startup step that returns whatever PremiumHelper's fetchTotoConfig yields.
 */
package com.telriro.premiumhelper

private suspend fun PremiumHelper.totoConfigTask() = fetchTotoConfig()
