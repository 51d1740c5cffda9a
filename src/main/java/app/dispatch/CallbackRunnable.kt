/*
 * Bundles many small deferred jobs into one Runnable. A constructor stores up to three operands
 * and an integer tag. run() uses the tag to pick a private routine, which casts the operands back
 * to the types it expects and does the work. The jobs cover WebView callbacks sent over pigeon
 * channels, audio routing and recording, event scheduling, camera capture dispatch, surface and
 * effect requests, push-message delivery and offline map callbacks. Each routine reads only its
 * own three operands (run7 also its callback), so a caller must pair each tag with operands of the
 * right types in the order that routine reads them, or a cast throws ClassCastException.
 */
package app.dispatch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.lifecycle.b0_2

import appstate.AppState

import audio.AudioEventListener
import audio.AudioLogger

import audiocontrol.AudioSettings
import audiocontrol.AudioSwitchManager
import audiocontrol.DevicePreferences
import audiocontrol.RecorderController
import audiocontrol.ResultTask

import audiorouting.AudioDeviceWatcher
import audiorouting.LegacyAudioRouter
import audiorouting.ModernAudioRouter

import bridge.ReplyCallback

import callbacks.CaptureCallback

import capture.CameraEntry
import capture.CaptureDispatcher
import capture.ResultCallback
import capture.ResultForwarder

import completion.TaskCompletion

import convert.ImageConverter

import core.EntryDispatcher
import core.InternalPlayer
import core.PlaybackListenerProxy

import decorators.DecoratingBackend

import devices.DeviceMonitor

import eb.c_2
import eb.d1_2
import eb.m0_2

import effects.EffectProcessor

import emoji.EmojiLoadTask
import emoji.ExecutorLoadCallback
import emoji.FontMetadataLoader

import emojiconfig.EmojiConfigFactory
import emojiconfig.LoadCallback

import events.ReleaseTask

import futures.FutureResolver

import imaging.CapturedImage

import com.google.common.collect.ImmutableList

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingReceiver

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ThreadPoolExecutor


import media.PeriodInfo

import messages.MessageIntentProcessor
import messages.PushMessage

import offline.RegionCreateCallback
import offline.RegionErrorCallback

import org.maplibre.android.offline.OfflineManager
import org.maplibre.android.offline.OfflineRegion
import org.maplibre.android.storage.FileSource
import org.webrtc.EglRenderer
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame
import org.webrtc.audio.JavaAudioDeviceModule

import processing.OutputEntry
import processing.SurfaceProcessorNode

import pushstore.MessageStore
import pushstore.MessageStreamHandler

import qa.f_2

import requests.OutputRequest

import results.ChannelResult

import scheduling.EventScheduler

import sink.AudioSinkState

import source.PeriodId

import state.ArrayBuffer
import state.FlutterWebRtcChannelDelegate
import state.WebRtcStateManager

import store.EventStore

import support.DeferredTask
import support.ErrorFactory
import support.PeriodQueueTracker

import tasks.PersistEventTask

import transport.TransportEvent
import transport.TransportTarget

/**
 * Runnable that performs one of several deferred tasks, selected by [id].
 * [f1], [f2] and [f3] hold the values the selected task works on.
 */
public class CallbackRunnable : Runnable {

  /**
   * These are the operands in the order the chosen routine reads them. Their types depend entirely
   * on id, and a mismatched pairing fails at the cast inside the routine.
   */
  public val f1: Any?
  public val f2: Any?
  public val f3: Any?
  public val id: Int
  private var callback: m0_2? = null

  /**
   * This is the primary constructor. Every other constructor forwards here, either with a fixed
   * tag or with the tag it was given.
   */
  public constructor(f1: Any?, f2: Any?, f3: Any?, id: Int) {
    this.f1 = f1
    this.f2 = f2
    this.f3 = f3
    this.id = id
  }

  /**
   * The string comes third in the argument list but is stored as f2, so a call of (a, b, "name",
   * 0) leaves f2 = "name" and f3 = b. That is the order run0 reads: the method name from f2 and
   * the arguments from f3.
   */
  constructor(f1: Any?, f3: Any?, f2: String?, id: Int) : this(f1, f2, f3, id)

  /**
   * The callback is kept for run7, which hands it null on success or the exception on failure. The
   * event goes into the third slot, and the tag is fixed at 7, the scheduling routine.
   */
  constructor(scheduler: EventScheduler, target: TransportTarget, callback: m0_2, event: TransportEvent) :
      this(scheduler, target, event, 7) {
    this.callback = callback
  }

  /**
   * The converter is dropped, the image is stored as f2 and the callback as f3, matching how run15
   * and run16 read them. The caller supplies the tag.
   */
  constructor(dispatcher: CaptureDispatcher, converter: ImageConverter, image: CapturedImage, callback: Any?, id: Int) :
      this(dispatcher, image, callback, id)

  /**
   * The tag is fixed at 18, the routine that passes the request to the node's delegate and settles
   * the resolver.
   */
  constructor(node: SurfaceProcessorNode, request: OutputRequest, resolver: FutureResolver) :
      this(node, request, resolver, 18) {
    val map = Collections.EMPTY_MAP
  }

  /**
   * The tag is fixed at 20, the effect processor's request routine.
   */
  constructor(processor: EffectProcessor, request: OutputRequest, resolver: FutureResolver) :
      this(processor, request, resolver, 20) {
    val map = Collections.EMPTY_MAP
  }

  /**
   * Any tag outside 0 to 28, including a negative one, falls through to run29, the error path for
   * listing offline regions.
   */
  override fun run() {
    when (id) {
      0 -> run0()
      1 -> run1()
      2 -> run2()
      3 -> run3()
      4 -> run4()
      5 -> run5()
      6 -> run6()
      7 -> run7()
      8 -> run8()
      9 -> run9()
      10 -> run10()
      11 -> run11()
      12 -> run12()
      13 -> run13()
      14 -> run14()
      15 -> run15()
      16 -> run16()
      17 -> run17()
      18 -> run18()
      19 -> run19()
      20 -> run20()
      21 -> run21()
      22 -> run22()
      23 -> run23()
      24 -> run24()
      25 -> run25()
      26 -> run26()
      27 -> run27()
      28 -> run28()
      else -> run29()
    }
  }

  /**
   * If the holder's channel is null, nothing is sent. The null third argument gives no result
   * handler, so the invocation's reply is not observed.
   */
  private fun run0() {
    val cb = f1 as MethodChannelHolder; val code = f2 as String?; val args = f3
    cb.channel?.a(code, args, null)
  }

  /**
   * Records the selected key whether or not the buffer has an entry. When it does, the entry is
   * written into the controller's store at the buffer's index and the controller is marked dirty.
   * Refresh runs in both cases.
   */
  private fun run1() {
    val receiver = f1 as FlutterWebRtcChannelDelegate
    val str = f2 as String?
    val ab = f3 as ArrayBuffer
    val sm = receiver.parent.state as WebRtcStateManager
    val controller = sm.controller
    sm.selectedKey = str
    val data = ab.entry()
    if (data != null) {
      val store = controller.store
      val index = ab.index()
      store.entries.items.put(index, data)
      controller.dirty = true
    }
    controller.refresh()
  }

  /**
   * Builds the font config and gives its loader the supplied pool before calling load. A missing
   * provider becomes a RuntimeException, so both that case and any later failure go to the
   * callback's onFailed.
   */
  private fun run2() {
    val outerCb = f1 as EmojiLoadTask
    val initConfig = f2 as LoadCallback
    val ex = f3 as ThreadPoolExecutor
    try {
      val h = EmojiConfigFactory.create(outerCb.context)
          ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
      val loader = h.loader as FontMetadataLoader
      // The executor is assigned under the loader's lock and before load is called.
      synchronized(loader.lock) { loader.executor = ex }
      h.loader.load(ExecutorLoadCallback(initConfig, ex))
    } catch (t: Throwable) {
      initConfig.onFailed(t)
      // The pool is shut down only on failure. On success it stays alive, because the
      // ExecutorLoadCallback is handed the same pool.
      ex.shutdown()
    }
  }

  /**
   * Sends the client certificate request to the Dart side only when the proxy is known to the
   * instance manager. Otherwise an error object is built and nothing is sent. Replies come back
   * through m0_2 tag 4 wrapping ReplyCallback(5).
   */
  private fun run3() {
    val cb = f1 as d1_2; val receiver = f2 as WebView; val h = f3 as ClientCertRequest
    val api = cb.a; val reply = ReplyCallback(5)
    val ir = api.a
    if (!(ir.Z as c_2).d(cb)) ErrorFactory.create("missing-instance-error", "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.", "")
    else x8.b0_2(ir.Y as f_2, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest", ir.g(), null).C(listOf(cb, receiver, h), m0_2(4, reply))
  }

  /**
   * Sends the resource request under the same registration check as run3, with the reply routed
   * through m0_2 tag 5.
   */
  private fun run4() {
    val cb = f1 as d1_2; val receiver = f2 as WebView; val req = f3 as WebResourceRequest
    val api = cb.a; val reply = ReplyCallback(5)
    val ir = api.a
    if (!(ir.Z as c_2).d(cb)) ErrorFactory.create("missing-instance-error", "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.", "")
    else x8.b0_2(ir.Y as f_2, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", ir.g(), null).C(listOf(cb, receiver, req), m0_2(5, reply))
  }

  // Creates the audio router on first use, then starts it once.
  private fun run5() {
    val manager = f1 as AudioSwitchManager
    val inputSamplesInterceptor = f2 as AudioSettings
    val outputSamplesInterceptor = (f3 as DevicePreferences).devices
    var audioDeviceModule = manager.router
    // A router already stored on the manager is reused, so the choice by SDK level is made once
    // per manager.
    if (audioDeviceModule == null) {
      val applicationContext = manager.context
      val custom = AudioEventHandler(0)
      // On API 31 and above the router is built on a device watcher and a device monitor whose
      // handler runs on the main looper. Older devices use LegacyAudioRouter. Both routers get the
      // same event handler and preferred device list.
      audioDeviceModule = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val logger = AudioLogger(false)
        val systemService = applicationContext.getSystemService("audio")
        val audioManager = systemService as AudioManager
        val deviceWatcher = AudioDeviceWatcher(applicationContext, logger, audioManager, custom)
        val looper = Looper.getMainLooper()
        val handler = Handler(looper)
        val deviceMonitor = DeviceMonitor(audioManager, handler, logger)
        ModernAudioRouter(applicationContext, custom, deviceMonitor, logger, outputSamplesInterceptor, deviceWatcher, 0)
      } else {
        LegacyAudioRouter(applicationContext, false, custom, outputSamplesInterceptor)
      }
      // Configuration and listener setup happen before the router is cached on the manager, so
      // they run only on the call that creates it.
      AudioSwitchManager.configure(audioDeviceModule, inputSamplesInterceptor)
      audioDeviceModule.setListener(com.valsaza.webrtc.audio.b_2(4))
      manager.router = audioDeviceModule
    }
    // The started flag stops a repeated call from starting the router twice. Preferred devices are
    // applied right after the start.
    if (!manager.started) {
      audioDeviceModule.start()
      audioDeviceModule.setPreferredDevices(outputSamplesInterceptor)
      manager.started = true
    }
  }

  /**
   * Stops recording on the current thread and answers the ChannelResult from the main handler. A
   * ResultTask reports success, and DeferredTask tag 27 carries the Throwable on failure.
   */
  private fun run6() {
    val module = f1 as JavaAudioDeviceModule
    val handler = (f2 as RecorderController).mainHandler
    val cb = f3 as ChannelResult
    try {
      module.requestStopRecording()
      handler.post(ResultTask(cb, 0))
    } catch (t: Throwable) {
      handler.post(DeferredTask(27, cb, t))
    }
  }

  /**
   * Looks up the target's backend by name. An unregistered name logs a warning, schedules nothing
   * and hands the callback an IllegalArgumentException.
   */
  private fun run7() {
    val scheduler = f1 as EventScheduler
    val target = f2 as TransportTarget
    val backendName = target.backendName
    val event = f3 as TransportEvent
    val logger = EventScheduler.logger
    try {
      val transportFactory = scheduler.backends.lookup(backendName)
      if (transportFactory == null) {
        val message = "Transport backend '" + backendName + "' is not registered"
        logger.warning(message)
        callback?.invoke(IllegalArgumentException(message))
      } else {
        // The backend decorates the event. A PersistEventTask with tag 3 then runs inside the
        // store's critical section.
        val emittedEvent = (transportFactory as DecoratingBackend)
            .decorate(event)
        val n = scheduler.guard
        val runnable = PersistEventTask(scheduler, target, emittedEvent, 3)
        val m = n as EventStore
        m.runCritical(runnable)
        callback?.invoke(null)
      }
    } catch (e: Exception) {
      // Any Exception on this path is logged and handed to the callback rather than rethrown.
      logger.warning("Error scheduling event " + e.message)
      callback?.invoke(e)
    }
  }

  /**
   * A non-null cause takes priority, and the list is then ignored. Otherwise onResults receives
   * the list, which may itself be null.
   */
  private fun run8() {
    val cause = f1 as Throwable?
    val alarmStats = f2 as ResultForwarder
    val body = f3 as List<*>?
    if (cause != null) {
      alarmStats.callback.onError(cause)
    } else {
      alarmStats.callback.onResults(body)
    }
  }

  /**
   * Picks the first camera entry whose identifier equals the string. A null id matches an entry
   * with a null identifier. If no entry matches, nothing happens. An IllegalArgumentException from
   * the lookup or the state call is swallowed.
   */
  private fun run9() {
    val registeredHandlers = f1 as ArrayList<*>
    val h = f3 as b0_2
    val id = f2 as String?
    try {
      val filteredHandlers = registeredHandlers.firstOrNull {
        (it as CameraEntry).identifier() == id
      } as CameraEntry?
      filteredHandlers?.stateData()?.j(h)
    } catch (_: IllegalArgumentException) {
      // ignored
    }
  }

  /**
   * Tags 10 to 12 pass their operands unchanged, in stored order, to static helpers on the
   * renderer classes.
   */
  private fun run10() {
    EglRenderer.f(f1 as EglRenderer, f2 as CountDownLatch, f3 as EglRenderer.FrameListener)
  }

  private fun run11() {
    EglRenderer.b(f1 as EglRenderer, f2 as CountDownLatch, f3 as EglRenderer.RenderListener)
  }

  private fun run12() {
    VideoFileRenderer.d(f1 as VideoFileRenderer, f2 as VideoFrame.I420Buffer, f3 as VideoFrame)
  }

  /**
   * Rebuilds the period queue from the builder. For example, a built list [A, B] with id C gives
   * first = A and last = C. With an empty list, the first and last periods are left unchanged.
   */
  private fun run13() {
    val cb = f1 as PlaybackListenerProxy
    val decl = f2 as ImmutableList.Builder<*>
    val context = f3 as PeriodId?
    val ex = cb.collector
    val bs = decl.build()
    val pm = ex.queueTracker
    val cg = ex.player
    pm.periods = ImmutableList.copyOf(bs)
    // The id must be non-null whenever the list is non-empty, or !! throws.
    if (!bs.isEmpty()) { pm.firstPeriod = bs.get(0) as PeriodId; pm.lastPeriod = context!! }
    // The current period is only computed when none is set yet. The tracker is then updated
    // against the player's timeline.
    if (pm.currentPeriod as PeriodId? == null) pm.currentPeriod = PeriodQueueTracker.findCurrent(cg, pm.periods as ImmutableList<*>, pm.firstPeriod as PeriodId?, pm.period as PeriodInfo)
    pm.update((cg as InternalPlayer).timeline())
  }

  private fun run14() {
    val track = f1 as AudioTrack
    val mainHandler = f2 as Handler
    val handlerThread = f3 as AudioEventListener
    try {
      // The finally block below runs even if flush or release throws.
      track.flush(); track.release()
    } finally {
      // The listener is notified through the main handler only while that handler's looper thread
      // is still alive.
      if (mainHandler.looper.thread.isAlive) mainHandler.post(ReleaseTask(9, handlerThread))
      synchronized(AudioSinkState.releaseLock) {
        // Counts down pending releases under the shared lock. The release that brings the count
        // from 1 to 0 shuts the shared executor down and clears the reference.
        if (--AudioSinkState.pendingReleaseCount == 0) {
          val exec = AudioSinkState.releaseExecutor!!
          exec.shutdown()
          AudioSinkState.releaseExecutor = null
        }
      }
    }
  }

  /**
   * The image is converted first. Tag 15 delivers it as a capture to a CaptureCallback, and tag 16
   * delivers it as a result to a ResultCallback.
   */
  private fun run15() {
    (f1 as CaptureDispatcher).dispatchCapture(ImageConverter.convert(f2 as CapturedImage), f3 as CaptureCallback)
  }

  private fun run16() {
    (f1 as CaptureDispatcher).dispatchResult(ImageConverter.convert(f2 as CapturedImage), f3 as ResultCallback)
  }

  /**
   * Runs exactly one runnable: the second operand if the node is closed, otherwise the third.
   */
  private fun run17() {
    val cb = f1 as SurfaceProcessorNode; val r1 = f2 as Runnable; val r2 = f3 as Runnable
    if (cb.closed) r1.run() else r2.run()
  }

  /**
   * Passes the request to the delegate and resolves with null on success. Only a RuntimeException
   * fails the future. Any other Throwable escapes from run.
   */
  private fun run18() {
    val cb = f1 as SurfaceProcessorNode; val request = f2 as OutputRequest
    val map = Collections.EMPTY_MAP
    val result = f3 as FutureResolver
    try { cb.delegate.onRequest(request); result.resolve(null) } catch (e: RuntimeException) { result.fail(e) }
  }

  /**
   * Forwards the output entry and the map entry as they are. Their key and value types are not
   * checked here.
   */
  private fun run19() {
    (f1 as EntryDispatcher).dispatch(f2 as OutputEntry, f3 as Map.Entry<*, *>)
  }

  /**
   * Does the same as run18, but for the effect processor's delegate.
   */
  private fun run20() {
    val cb = f1 as EffectProcessor; val request = f2 as OutputRequest
    val map = Collections.EMPTY_MAP
    val result = f3 as FutureResolver
    try { cb.delegate.onRequest(request); result.resolve(null) } catch (e: RuntimeException) { result.fail(e) }
  }

  /**
   * Runs the second operand if the processor is closed, otherwise the third.
   */
  private fun run21() {
    val cb = f1 as EffectProcessor; val r1 = f2 as Runnable; val r2 = f3 as Runnable
    if (cb.closed) r1.run() else r2.run()
  }

  /**
   * Messages with a notification are stored first. Then the message goes to the live stream
   * handler in the foreground, or to the background service otherwise. finish() is in the finally
   * block, so the broadcast ends even if delivery throws.
   */
  private fun run22() {
    val message = f1 as PushMessage; val context = f2 as Context; val pending = f3 as BroadcastReceiver.PendingResult
    val receiverMap = FlutterFirebaseMessagingReceiver.a
    try {
      if (message.notification() != null) MessageStore.getInstance().store(message)
      if (AppState.isInForeground(context)) {
        // The stream handler is created lazily, on the first foreground message.
        if (MessageStreamHandler.instance == null) MessageStreamHandler.instance = MessageStreamHandler()
        MessageStreamHandler.instance.dispatch(message)
      } else {
        val svc = Intent(context, FlutterFirebaseMessagingBackgroundService::class.java)
        // The whole message is marshalled to a byte array and added to the intent under
        // "notification".
        val p = Parcel.obtain()
        message.writeToParcel(p, 0)
        svc.putExtra("notification", p.marshall())
        p.recycle()
        val bundle = message.data
        // The original priority is preferred over the current one. Only the exact value "high"
        // keeps hi true, so "normal", null or anything else starts the service with hi false.
        val orig = bundle.getString("google.original_priority") ?: bundle.getString("google.priority")
        var hi = true
        if ("high" != orig) {
          "normal" == orig
          hi = false
        }
        FlutterFirebaseMessagingBackgroundService.d(context, svc, hi)
      }
    } finally {
      pending.finish()
    }
  }

  /**
   * The task is completed with null even if processing throws. The exception still propagates
   * after completion.
   */
  private fun run23() {
    val handler = f1 as MessageIntentProcessor
    val intent = f2 as Intent
    val result = f3 as TaskCompletion
    try {
      handler.process(intent)
    } finally {
      result.complete(null)
    }
  }

  /**
   * Deactivates the file source before reporting. A null callback skips the report.
   */
  private fun run24() {
    val offlineManager = f1 as OfflineManager
    val errorCallback = f3 as OfflineManager.FileSourceCallback?
    val message = f2 as String?
    offlineManager.a.deactivate()
    errorCallback?.onError(message)
  }

  /**
   * For the manager's context, calls the network helper and deactivates that context's file
   * source, then reports the region creation error.
   */
  private fun run25() {
    val offlineManager = f1 as OfflineManager
    val errorCallback = f3 as RegionCreateCallback
    val message = f2 as String?
    offlineManager.c.let { context ->
      org.maplibre.android.net.b_2.c(context).b()
      FileSource.b(context).deactivate()
    }
    errorCallback.onError(message)
  }

  /**
   * Does the same cleanup as run25, then delivers the created region to the callback.
   */
  private fun run26() {
    val offlineManager = f1 as OfflineManager
    val callback = f2 as RegionCreateCallback
    val offlineRegion = f3 as OfflineRegion
    offlineManager.c.let { context ->
      org.maplibre.android.net.b_2.c(context).b()
      FileSource.b(context).deactivate()
    }
    callback.onCreate(offlineRegion)
  }

  /**
   * Deactivates the file source, then reports the error to the region error callback.
   */
  private fun run27() {
    val offlineManager = f1 as OfflineManager
    val errorCallback = f3 as RegionErrorCallback
    val message = f2 as String?
    offlineManager.a.deactivate()
    errorCallback.onError(message)
  }

  /**
   * Deactivates the file source, then passes the region array to the list callback.
   */
  private fun run28() {
    val offlineManager = f1 as OfflineManager
    val listCallback = f2 as OfflineManager.ListOfflineRegionsCallback
    val regionList = f3 as Array<OfflineRegion>
    offlineManager.a.deactivate()
    listCallback.onList(regionList)
  }

  /**
   * This is the default branch for any unknown tag. It deactivates the file source and reports the
   * message as a list error.
   */
  private fun run29() {
    val offlineManager = f1 as OfflineManager
    val errorCallback = f3 as OfflineManager.ListOfflineRegionsCallback
    val message = f2 as String?
    offlineManager.a.deactivate()
    errorCallback.onError(message)
  }
}
