/*
 * Keeps the material being edited and the font downloaded for it. loadFontFile reads resourceUrl
 * on the IO dispatcher, writes the bytes to a temporary .ttf and remembers that file. observe ties
 * the file's deletion to the page's ON_DESTROY. material has to be set before loadFontFile runs.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.edit

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.bean.LastNameAvatarMaterial
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

class LastNameAvatarEditVM : ViewModel() {

    var material: LastNameAvatarMaterial? = null
    private var fontFile: File? = null

    /** Removes the downloaded font when the page is destroyed. */
    fun observe(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) fontFile?.delete()
        })
    }

    /** Downloads the material's font into a temporary file; null when that fails. */
    suspend fun loadFontFile(): File? = withContext(Dispatchers.IO) {
        // Every failure becomes null: a null material, a bad URL, or a read or write error. In
        // that case fontFile keeps its earlier value.
        runCatching {
            val bytes = URL(material!!.resourceUrl).readBytes()
            File.createTempFile("font", ".ttf").apply { writeBytes(bytes) }
        }.getOrNull()?.also { fontFile = it }
    }
}
