/*
 * Login reply wrapping the user's data, which may be null.
 */
package lanvetra.tiktok.booster.domain.model

data class Login(val data: Data? = null)
