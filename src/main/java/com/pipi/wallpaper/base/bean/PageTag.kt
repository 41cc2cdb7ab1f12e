/*
 * A page's tag string, compared by value as a data class.
 */
package com.pipi.wallpaper.base.bean

data class PageTag(val tag: String)
