@file:JvmName("GatewayApiKt")

package app.api

import app.network.ApiClient
import app.network.ApiService

/**
 * The service of the app's default gateway (the base URL the app is set to).
 */
fun getDefaultGatewayApi(): ApiService = ApiClient.getApi()
