/*
 * A TextView used as the body of a VIP offer. Its label names the function scene, for example
 * "VIP: LAST_NAME_AVATAR", and the Params stay readable afterwards. Being a data class, Params
 * compares by value.
 */
package com.dalritro.pipi.wallpaper.vip

import android.content.Context
import android.widget.TextView
import com.pipi.wallpaper.base.enum_class.FunctionScene

/** The VIP offer: tells which function VIP unlocks. */
class VipViewCommon(context: Context, val params: Params) : TextView(context) {

    enum class GrantScene { FUNCTION_UNLOCK }

    data class Params(val grantScene: GrantScene, val functionScene: FunctionScene)

    init {
        text = "VIP: ${params.functionScene}"
    }
}
