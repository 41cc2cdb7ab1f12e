/*
 * Names the function that a VIP offer or permission request is made for.
 */
package com.pipi.wallpaper.base.enum_class

enum class FunctionScene {
    LAST_NAME_AVATAR
}
