package app.dispatch

/** The event handler CallbackRunnable's router gets (kind 0: the WebRTC audio switch's). */
class AudioEventHandler(@JvmField val kind: Int)
