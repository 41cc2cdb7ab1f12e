/*
 * Requests WRITE_EXTERNAL_STORAGE and routes the answer to a Callback. request answers at once
 * when the API level is below 23 or the permission is already held. Otherwise it stores the
 * callback and asks the system; the activity must forward its onRequestPermissionsResult here, as
 * BaseNatureActivity does. Only one callback is held at a time, so a second request before the
 * answer replaces the first.
 */
package com.pipi.base.helper

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import com.pipi.wallpaper.base.bean.PageTag
import com.pipi.wallpaper.base.enum_class.FunctionScene

/** Asks for the storage permission that a function needs; the activity hands the answer back. */
object PermissionHelper {

    private const val REQUEST_CODE = 0x5e
    private var pending: Callback? = null

    data class Params(val scene: FunctionScene, val pageTag: PageTag)

    interface Callback {
        fun onGranted()
        fun onDenied()
    }

    fun request(activity: Activity, params: Params, callback: Callback) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (Build.VERSION.SDK_INT < 23 || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted()
            return
        }
        pending = callback
        activity.requestPermissions(arrayOf(permission), REQUEST_CODE)
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        // Results with another request code, or arriving with nothing pending, are ignored. The
        // callback is cleared before it runs, so it fires at most once.
        val callback = pending.takeIf { requestCode == REQUEST_CODE } ?: return
        pending = null
        // An empty result array counts as a denial.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) callback.onGranted() else callback.onDenied()
    }
}
