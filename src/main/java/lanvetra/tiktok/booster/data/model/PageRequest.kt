/*
 * Asks for one page of items; size defaults to ten.
 */
package lanvetra.tiktok.booster.data.model

data class PageRequest(val page: Int, val size: Int = 10)
