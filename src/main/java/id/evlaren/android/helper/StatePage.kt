/*
 * Holds fixed integer ids for pages; the numbers are not in the order the constants are declared.
 */
package id.evlaren.android.helper

object StatePage{
    const val REGISTRATION_PAGE = 1
    const val LOGIN_PAGE = 3
    const val SPLASH_PAGE = 2
}
