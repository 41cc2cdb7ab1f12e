/*
 * isVip reads a private flag that the tests flip by reflection.
 */
package unnamed

/** Stand-in for the membership service, which isn't here: nobody is VIP. */
object VipManager {
    private var vip = false

    fun isVip(): Boolean = vip
}
