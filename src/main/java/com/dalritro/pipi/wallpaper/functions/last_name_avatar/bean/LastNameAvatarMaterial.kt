/*
 * Describes one avatar material: a display name, the base image URL, a font URL
 * (LastNameAvatarEditVM downloads resourceUrl as a .ttf), and Info with the name's rect and
 * colours. @Parcelize makes both classes Parcelable from their constructor properties.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class LastNameAvatarMaterial(
    val name: String,
    val baseImgUrl: String,
    val resourceUrl: String,
    val info: Info,
) : Parcelable {

    /** The text rect in the image's pixels; the stroke width in dp. */
    @Parcelize
    class Info(
        val x: Float,
        val y: Float,
        val w: Float,
        val h: Float,
        val strokeWidth: Float,
        val strokeColor: String,
        val fontColor: String,
        val shadowColor: String,
    ) : Parcelable
}
