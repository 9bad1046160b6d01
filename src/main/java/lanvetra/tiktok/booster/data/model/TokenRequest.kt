/*
 * Pairs a push token with a user id for the server.
 */
package lanvetra.tiktok.booster.data.model

data class TokenRequest(val pushToken: String? = null, val userId: String? = null)
