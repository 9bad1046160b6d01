/*
 * Login request carrying only the account name as typed.
 */
package lanvetra.tiktok.booster.data.model

data class LoginRequest(val name: String? = null)
