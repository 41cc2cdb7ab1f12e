/*
 * An event's fields, with DEFAULT having every field empty. track logs one line tagged EventParams
 * containing the event name and the toString of params, not of the receiver.
 */
package unnamed

import android.util.Log

/** An analytics event's fields. The analytics service isn't here: [track] writes the event to the log. */
data class EventParams(
    val page: String,
    val module: String,
    val action: String,
    val actionContent: String,
    val oMaterial_name: String,
) {
    fun track(event: String, params: EventParams) {
        Log.i("EventParams", "$event $params")
    }

    companion object {
        val DEFAULT = EventParams("", "", "", "", "")
    }
}
