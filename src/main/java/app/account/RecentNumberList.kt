/*
 * Holds a mutable list of recently used phone numbers, empty by default.
 */
package app.account

open class RecentNumberList(var recentlyUsedNumbers: ArrayList<UserPhoneNumber> = arrayListOf())
