/*
 * Profile request that identifies the user by id alone.
 */
package lanvetra.tiktok.booster.data.model

data class ProfileRequest(val userId: String? = null)
