/*
 * Inflates the avatar editing layout once and keeps typed references to its name label, back and
 * save buttons, avatar view and name field. BaseNatureActivity finds inflate and the root by
 * reflection and makes that root the page's content.
 */
package com.dalritro.pipi.wallpaper.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.edit.LastNameAvatarView

/** View binding of `activity_last_name_avatar_edit.xml`. */
class ActivityLastNameAvatarEditBinding private constructor(val root: LinearLayout) {
    val nameText = root.findViewById<TextView>(R.id.name_text)!!
    val backButton = root.findViewById<Button>(R.id.back_button)!!
    val saveButton = root.findViewById<Button>(R.id.save_button)!!
    val avatarView = root.findViewById<LastNameAvatarView>(R.id.avatar_view)!!
    val etName = root.findViewById<EditText>(R.id.et_name)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityLastNameAvatarEditBinding(inflater.inflate(R.layout.activity_last_name_avatar_edit, null) as LinearLayout)
    }
}
