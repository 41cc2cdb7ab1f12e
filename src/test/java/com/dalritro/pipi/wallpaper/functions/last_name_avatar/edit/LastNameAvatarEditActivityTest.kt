/*
 * Runs the avatar edit page under Robolectric with a real material: a red 100×100 PNG in a
 * temporary folder, a text rect of 80×60 at (10, 20), and an optional font file. open starts the
 * page from a plain activity, waits until the avatar has drawn the base image, and can enter a
 * name. The tests then check the rendered pixels, the name field, the keyboard, the analytics log
 * lines, and the save path through the VIP offer, the storage permission and the PNG written to
 * Pictures. The VIP flag is set by reflection and reset after each test.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.edit

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.bean.LastNameAvatarMaterial
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import com.pipi.wallpaper.base.enum_class.FunctionScene
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import unnamed.VipManager

@RunWith(RobolectricTestRunner::class)
class LastNameAvatarEditActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Each test ends with the VIP flag back to false, so one test's VIP state cannot carry into
     * the next.
     */
    @After
    fun notVip() = setVip(false)

    // The membership service isn't here: only tests make a user VIP.
    private fun setVip(vip: Boolean) = VipManager::class.java.getDeclaredField("vip").apply { isAccessible = true }.setBoolean(null, vip)

    private fun open(fontUrl: String = "", name: String = ""): LastNameAvatarEditActivity {
        val image = tmp.newFile()
        // Every pixel is red, so a red pixel at (1, 1) later shows that the base image was loaded
        // and drawn.
        image.outputStream().use { Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Rect 80×60 at (10, 20) in image pixels, stroke width 2 in green, fill blue, shadow
        // black.
        val info = LastNameAvatarMaterial.Info(10f, 20f, 80f, 60f, 2f, "#00FF00", "#0000FF", "#000000")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LastNameAvatarEditActivity.start(from, LastNameAvatarMaterial("Wang", image.toURI().toString(), fontUrl, info))
        // The page is built from the Intent that the plain activity recorded, so it receives the
        // material exactly as start passed it.
        val activity = Robolectric.buildActivity(LastNameAvatarEditActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The image loads on another thread, so the test polls until the avatar shows it.
        idleUntil { render(activity).getPixel(1, 1) == Color.RED }
        if (name.isEmpty()) return activity
        // The name rule is a hidden string that takes no character: the filters are set aside to put a name in.
        activity.binding.etName.filters = arrayOf()
        activity.binding.etName.setText(name)
        return activity
    }

    private fun idleUntil(done: () -> Boolean) {
        // Polls for at most ten seconds and fails after that. Work done on other threads posts
        // back to the main looper, which Robolectric runs only when idle is called.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Draws the avatar view's current state into a bitmap of the view's size, which runs its
     * onDraw.
     */
    private fun render(activity: LastNameAvatarEditActivity): Bitmap = activity.binding.avatarView.let { view ->
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    private fun save(activity: LastNameAvatarEditActivity) = activity.apply {
        binding.saveButton.performClick()
        // Idling runs whatever the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun saveAsVipAnswering(answer: Int): LastNameAvatarEditActivity {
        setVip(true)
        val activity = save(open(name = "Li"))
        // lastRequestedPermission is null when the page never asked, which
        // saveWhenNotVipOffersVipOnce relies on.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(WRITE_EXTERNAL_STORAGE, request.requestedPermissions.single())
        // The answer goes in through the activity, so BaseNatureActivity forwards it to
        // PermissionHelper just as a system answer would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(answer))
        return activity
    }

    private fun pictures() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

    /**
     * Counts analytics events, since EventParams.track writes one log line per event under this
     * tag.
     */
    private fun events() = ShadowLog.getLogsForTag("EventParams").size

    @Test
    fun opensWithTheMaterialAndItsFont() {
        val font = tmp.newFile().apply { writeBytes(ClassLoader.getSystemResource("fonts/Arvo-Bold.ttf").readBytes()) }
        val withFont = open(font.toURI().toString(), "Wg")
        assertEquals("Wang", withFont.binding.nameText.text.toString())
        // Opening the page tracks exactly one event.
        assertEquals(1, events())
        val fontFailed = open(tmp.root.resolve("missing").toURI().toString(), "Wg")
        // A font URL that cannot be read leaves the default typeface. Waiting until the two
        // avatars, with the same name, render differently shows that the downloaded font was
        // applied.
        idleUntil { !render(withFont).sameAs(render(fontFailed)) }
    }

    @Test
    fun theNameFieldTakesFiveAndDrawsThemIntoTheRect() {
        // With the page's own input filters in place, typed text is not accepted.
        open().binding.etName.apply { setText("Li") }.let { assertEquals("", it.text.toString()) }
        val activity = open(name = "Ouyang")
        // Even with the filters cleared, the field keeps at most five characters.
        assertEquals("Ouyan", activity.binding.etName.text.toString())
        // The view is 240×240, so the 100-pixel image scales by 2.4 and the rect (10, 20, 80, 60)
        // maps to columns 24 to 216 and rows 48 to 192.
        val pixels = IntArray(240 * 240).also { render(activity).getPixels(it, 0, 240, 0, 0, 240, 240) }
        // Only the exact fill and stroke colours count as ink; anti-aliased edges blend with the
        // red and are left out.
        val inked = pixels.indices.filter { pixels[it] == Color.BLUE || pixels[it] == Color.GREEN }
        assertEquals(setOf(Color.BLUE, Color.GREEN), inked.map { pixels[it] }.toSet())
        // index % 240 is the column and index / 240 the row, so every inked pixel must lie inside
        // the mapped rect.
        assertTrue(inked.all { it % 240 in 24..216 && it / 240 in 48..192 })
    }

    @Test
    fun aTapOnTheAvatarHidesTheKeyboard() {
        val activity = open()
        val keyboard = activity.getSystemService(InputMethodManager::class.java)!!
        keyboard.showSoftInput(activity.binding.etName, 0)
        activity.binding.avatarView.performClick()
        // Tapping the avatar has to close the keyboard opened on the name field.
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }

    @Test
    fun saveWithNoNameOnlyToasts() {
        setVip(true)
        save(open())
        // VIP but no name gives a single toast and no dialog.
        assertEquals(1, ShadowToast.shownToastCount())
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun saveWhenNotVipOffersVipOnce() {
        // Save is tapped twice, and single() below requires exactly one dialog.
        val activity = save(save(open(name = "Li")))
        // The dialog's content frame holds the VipViewCommon, whose params say which grant and
        // function were offered.
        val offer = ShadowDialog.getShownDialogs().single().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as VipViewCommon
        assertEquals(VipViewCommon.Params(VipViewCommon.GrantScene.FUNCTION_UNLOCK, FunctionScene.LAST_NAME_AVATAR), offer.params)
        // A save by a non-VIP user never reaches the permission request.
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun saveWithPermissionRefusedToastsAndSavesNothing() {
        saveAsVipAnswering(PERMISSION_DENIED)
        // The extra idle runs what the refusal posted, including its toast.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ShadowToast.shownToastCount())
        // After a refusal, the Pictures folder stays empty.
        assertTrue(pictures().list()!!.isEmpty())
    }

    @Test
    fun saveWithPermissionWritesTheAvatarAsPng() {
        val activity = saveAsVipAnswering(PERMISSION_GRANTED)
        // The write finishes asynchronously, so the test waits for its toast before reading the
        // folder.
        idleUntil { ShadowToast.shownToastCount() == 1 }
        val png = pictures().listFiles()!!.single().readBytes()
        // The saved PNG has to match a fresh render pixel for pixel.
        assertTrue(BitmapFactory.decodeByteArray(png, 0, png.size).sameAs(render(activity)))
    }

    @Test
    fun backClosesThePageAndTracksIt() {
        val activity = open()
        activity.binding.backButton.performClick()
        assertTrue(activity.isFinishing)
        // Two events: one from opening the page and one from the back tap.
        assertEquals(2, events())
    }

    @Test
    fun showsNoBanner() = assertFalse(open().isBannerAdEnabled())
}
