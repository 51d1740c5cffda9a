package app.dispatch

/** Holds the method channel an event is sent on while it is open; null when there is none. */
class MethodChannelHolder(@JvmField var channel: qa.r_2?)
