/*
 * Empty request body sent when asking for the star packages.
 */
package lanvetra.tiktok.booster.data.model

class BoostPackageRequest
