/*
 * Checks ExpressAdLoader with a recording listener and a FrameLayout host padded 10 pixels at each
 * side. The tests cover loading, showing, clicks, dislikes, error answers, the bidding token, the
 * JSON form and destroy. In these classes the ad network answers synchronously, so the tests
 * assert right after each call.
 */
package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yao.guang.adcore.ad.data.PositionConfigBean
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ExpressAdLoaderTest {
    private val events = mutableListOf<String>()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val container = FrameLayout(activity).apply { setPadding(10, 0, 10, 0) }

    /**
     * Each loader sets the container as content again. Pending main-thread tasks are then flushed,
     * so anything posted while the loader was built has run before the test acts.
     */
    private fun loader(codeId: String? = "code", host: AdHost? = AdHost { container }): ExpressAdLoader {
        activity.setContentView(container)
        val item = PositionConfigBean.PositionConfigItem().apply { this.codeId = codeId }
        // Each callback becomes a string in events, with failures carrying their message, so the
        // tests compare the order of calls.
        return ExpressAdLoader(activity, AdConfig(), item, object : AdEventListener {
            override fun onAdLoaded() { events += "loaded" }
            override fun onAdFailed(error: String?) { events += "failed $error" }
            override fun onAdShowed() { events += "showed" }
            override fun onAdClicked() { events += "clicked" }
            override fun onAdClosed() { events += "closed" }
        }, host, "slot").apply { Robolectric.flushForegroundThreadScheduler() }
    }

    private fun shown() = loader().apply { loadAd(); showAd(activity) }

    /**
     * The ad view sits inside the container's first child.
     */
    private fun adView() = (container.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup

    private fun lastLog() = ShadowLog.getLogsForTag("AdLogger").last().msg

    @Test
    fun loadsAndShowsCentredInTheContainer() {
        // Showing with no activity adds nothing and logs an empty message for the position.
        val loader = loader().apply { loadAd(); showAd(null) }
        assertEquals(0, container.childCount)
        assertEquals("slot: ", lastLog())
        loader.showAd(activity)
        val params = adView().layoutParams as FrameLayout.LayoutParams
        // The ad is 300×150 and centred in the container.
        assertEquals(listOf(300, 150, Gravity.CENTER), listOf(params.width, params.height, params.gravity))
        adView().performClick()
        assertEquals(listOf("loaded", "showed", "clicked"), events)
    }

    @Test
    fun anErrorAnswerReachesTheCaller() {
        loader(codeId = null).loadAd()
        // A null code id makes TTAdNative answer error 40006 with "no code id". The caller
        // receives the code and message joined with no separator, and the same text is logged.
        assertEquals(listOf("failed 40006no code id"), events)
        assertEquals("slot: 40006no code id", lastLog())
    }

    @Test
    fun aDislikeRemovesTheAd() {
        shown()
        val ad = adView()
        // Tapping the ad's first child, the dislike, has to remove the ad from its parent and
        // report closed.
        ad.getChildAt(0).performClick()
        assertNull(ad.parent)
        assertEquals("closed", events.last())
    }

    @Test
    fun theBiddingTokenNamesTheSlotWidth() {
        // The token follows codeId, width, "x", height and adType. The slot width is 300 with the
        // host and 320 without one; the height is 0 and the type 5.
        assertEquals("code:300x0:5", loader().biddingToken2)
        assertEquals("code:320x0:5", loader(host = null).biddingToken2)
    }

    @Test
    fun theJsonCarriesTheBidResponse() {
        // A bid response set before loading must come back as extra.bid, inside the map that
        // adToJson writes.
        val json = loader().apply { setBidResponse("bid"); loadAd() }.toJson() as JSONObject
        assertEquals("slot", json.getString("positionId"))
        assertEquals("bid", json.getJSONObject("extra").getString("bid"))
    }

    @Test
    fun destroyReleasesTheAdAndDropsTheListener() {
        val loader = shown()
        loader.destroy()
        adView().performClick()
        // After destroy, a click reaches no listener.
        assertEquals(listOf("loaded", "showed"), events)
        // adToJson then sees no ad.
        assertEquals(false, (loader.toJson() as JSONObject).getBoolean("loaded"))
    }
}
