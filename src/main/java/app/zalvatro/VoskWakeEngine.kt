/*
 * Downloads, installs and runs an offline Vosk speech model for wake-phrase and dictation
 * listening, reporting progress to Dart over a platform channel. prepare fetches the ZIP under
 * size and time limits, unpacks it into a scratch directory with path, entry-count and
 * expanded-size checks, moves it into no-backup storage and loads the Model. startRecognition
 * builds a Recognizer and an AudioRecord and hands them to a CommandRecorder thread. Long steps
 * capture the generation number and call ensureCurrent, so after invalidateGeneration or dispose,
 * superseded work throws CancellationException.
 */
package app.zalvatro

import android.app.Activity
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.os.SystemClock
import com.galdario.motards_gps.MainActivity
import ga.j_2 as BinaryMessenger
import qa.r_2 as MethodChannel
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import java.util.zip.ZipInputStream
import kotlin.math.max
import org.json.JSONArray
import org.json.JSONObject
import org.vosk.LibVosk
import org.vosk.Model
import org.vosk.Recognizer

private const val VOSK_MODEL_FOLDER = "vosk-model-small-fr-0.22"
/**
 * Marker file written only after the model folder has been moved into place, so a folder left
 * without it counts as not installed.
 */
private const val VOSK_MODEL_SENTINEL = ".galdario-ready-v1"
private const val VOSK_MODEL_ZIP = "https://alphacephei.com/vosk/models/vosk-model-small-fr-0.22.zip"
private const val VOSK_MODEL_MIN_FREE_BYTES = 262_144_000L
/**
 * Upper bound on both the declared Content-Length and the bytes actually read.
 */
private const val VOSK_MODEL_ZIP_BYTES = 67_108_864L
private const val VOSK_MODEL_MAX_ENTRIES = 2000
/**
 * Budget for the sum of all extracted entries, not per file.
 */
private const val VOSK_MODEL_MAX_EXPANDED_BYTES = 167_772_160L
private const val VOSK_SAMPLE_RATE = 16000
/**
 * 6400 bytes hold 3200 16-bit mono samples, which is 0.2 s at 16 kHz; the recorder buffer is never
 * smaller than this.
 */
private const val VOSK_RECORD_BYTES = 6400
private const val VOSK_COPY_BUFFER_BYTES = 32 * 1024

/**
 * Implements the Android-only `galdario/pilot_wake` channel.
 *
 * On first use the fixed French Vosk model ZIP is downloaded, checked for size
 * and contents, installed into no-backup storage and loaded; `download`,
 * `extracting` and `loading` events report the progress to Dart.
 *
 * Native tasks are tied to one generation. Cancel/disable invalidates that
 * generation, closes a running download connection, aborts extraction, and
 * avoids installing a model whose operation was already superseded.
 */
class VoskWakeEngine(
    activity: MainActivity,
    messenger: BinaryMessenger,
    @JvmField val bluetoothEnabled: () -> Boolean,
    @JvmField val recordingAllowed: () -> Boolean,
) {
    @JvmField val activity: Activity = activity
    private val channel = MethodChannel(messenger, "galdario/pilot_wake")
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val executor = Executors.newSingleThreadExecutor()
    private val modelsDir = File(activity.noBackupFilesDir, "voice_models")
    private val modelDir = File(modelsDir, VOSK_MODEL_FOLDER)

    private var model: Model? = null
    private var recognizer: Recognizer? = null
    @JvmField @Volatile var listening = false
    private var listenThread: Thread? = null
    private var recorder: AudioRecord? = null
    @JvmField @Volatile var active = false
    @JvmField @Volatile var cancelled = false
    /**
     * Incremented by invalidateGeneration; tasks capture it as their run value and compare it in
     * ensureCurrent.
     */
    @JvmField @Volatile var generation = 0
    /**
     * Kept so another thread can disconnect a download that is blocked in a read.
     */
    @Volatile private var connection: HttpURLConnection? = null
    @JvmField var pendingResult: pa.n_2? = null
    @JvmField @Volatile var running = false
    @JvmField @Volatile var runningSession = -1
    /**
     * Set to the generation by startListening and reset to -1 on invalidation; sendToDart delivers
     * only while it equals the task's operation.
     */
    @JvmField @Volatile var runningOperation = -1
    @JvmField @Volatile var finishGeneration = -1
    @JvmField @Volatile var commandReadyGeneration = -1
    @JvmField @Volatile var activatedGeneration = -1
    @Volatile private var lastDownloadPercent = -1

    init {
        channel.b(MultiplexedCallback(1, this))
    }

    // Aborts work that belongs to a superseded generation or a disposed engine.
    fun ensureCurrent(run: Int) {
        if (cancelled || generation != run) throw CancellationException()
    }

    fun dispose() {
        // Makes a second call a no-op.
        if (cancelled) return
        cancelled = true
        invalidateGeneration()
        channel.b(null)
        pendingResult?.success(false)
        pendingResult = null
        // Queued before shutdown: shutdown still runs already submitted tasks, but a task
        // submitted after it would be rejected.
        executor.execute {
            stopRecognition()
            releaseModel()
        }
        executor.shutdown()
    }

    fun sendToDart(
        operation: Int,
        token: Int,
        event: String,
        data: Map<String, Any>,
    ) {
        // Runs on the main thread, and the operation and session are checked there, so an event
        // queued before a cancel is dropped if the generation changed in between.
        mainHandler.post {
            if (runningOperation == operation && runningSession == token) {
                channel.a(event, data, null)
            }
        }
    }

    fun invalidateGeneration() {
        generation++
        listening = false
        finishGeneration = -1
        lastDownloadPercent = -1
        runningOperation = -1
        // Disconnecting makes a blocked read fail; prepare's catch then calls ensureCurrent, which
        // turns the failure into a CancellationException.
        connection?.disconnect()
    }

    /**
     * All four model files plus the sentinel must exist; a missing file makes prepare download
     * everything again.
     */
    fun isInstalled(): Boolean {
        return File(modelDir, VOSK_MODEL_SENTINEL).isFile &&
            File(modelDir, "am/final.mdl").isFile &&
            File(modelDir, "conf/model.conf").isFile &&
            File(modelDir, "graph/HCLr.fst").isFile &&
            File(modelDir, "graph/Gr.fst").isFile
    }

    fun prepare(run: Int, token: Int) {
        // Already loaded means nothing to fetch or load.
        if (model != null) return

        if (!isInstalled()) {
            modelsDir.mkdirs()
            val stat = StatFs(modelsDir.absolutePath)
            if (stat.availableBytes < VOSK_MODEL_MIN_FREE_BYTES) {
                throw WakeException("wake_storage_full")
            }

            val archive = File(modelsDir, "french.part")
            val work = File(modelsDir, "extracting")
            // Clears leftovers from an earlier interrupted attempt.
            archive.delete()
            work.deleteRecursively()

            try {
                val url = URL(System.getProperty("galdario.voskModelUrl", VOSK_MODEL_ZIP))
                val request = (url.openConnection() as HttpURLConnection).apply {
                    connection = this
                    // With redirects off, any 3xx answer fails the HTTP_OK check below.
                    instanceFollowRedirects = false
                    connectTimeout = 15_000
                    readTimeout = 20_000
                    setRequestProperty("User-Agent", "Galdario-Android-Voice/0.1")
                    // Disabling transfer compression keeps the received byte
                    // count comparable to Content-Length.
                    setRequestProperty("Accept-Encoding", "identity")
                }
                if (request.responseCode != HttpURLConnection.HTTP_OK) {
                    throw IOException("Model download unavailable")
                }
                // It is -1 when the server sends no length; the size check then passes and
                // progress is reported as -1.
                val responseLength = request.contentLengthLong
                if (responseLength > VOSK_MODEL_ZIP_BYTES) throw IOException("Archive too large")

                // Overall wall-clock limit for the whole transfer, on top of the per-read timeout.
                val deadline = SystemClock.elapsedRealtime() + 5 * 60_000L
                var loaded = 0L
                var lastProgress = 0L
                sendToDart(run, token, "download", mapOf("percent" to 0))
                request.inputStream.use { input ->
                    archive.outputStream().use { output ->
                        val buffer = ByteArray(VOSK_COPY_BUFFER_BYTES)
                        while (true) {
                            ensureCurrent(run)
                            if (SystemClock.elapsedRealtime() > deadline) throw IOException("Download timed out")
                            val read = input.read(buffer)
                            if (read < 0) break
                            loaded += read
                            if (loaded > VOSK_MODEL_ZIP_BYTES) throw IOException("Archive too large")
                            output.write(buffer, 0, read)
                            val now = SystemClock.elapsedRealtime()
                            // lastProgress starts at 0, so the first chunk normally reports at
                            // once. For example, 30,000,000 of 60,000,000 bytes gives 50; the
                            // value is capped at 99, so no 100 is sent from here.
                            if (now - lastProgress > 500L) {
                                val percent = if (responseLength > 0) {
                                    (loaded * 100 / responseLength).coerceAtMost(99).toInt()
                                } else -1
                                sendToDart(run, token, "download", mapOf("percent" to percent))
                                lastProgress = now
                            }
                        }
                    }
                }
                // Rejects an empty body or a body whose length differs from a declared
                // Content-Length.
                if (loaded == 0L || (responseLength > 0 && loaded != responseLength)) {
                    throw IOException("Incomplete archive")
                }
                request.disconnect()
                connection = null
                ensureCurrent(run)
                sendToDart(run, token, "extracting", emptyMap())

                work.mkdirs()
                // The trailing separator stops a sibling such as "extracting2" from passing the
                // prefix test.
                val workPath = work.canonicalPath + File.separator
                ZipInputStream(BufferedInputStream(archive.inputStream(), DEFAULT_BUFFER_SIZE)).use { zip ->
                    var entries = 0
                    var extractedBytes = 0L
                    while (true) {
                        ensureCurrent(run)
                        val entry = zip.nextEntry ?: break
                        // Directory entries count toward the limit as well.
                        entries++
                        if (entries > VOSK_MODEL_MAX_ENTRIES) throw IOException("Too many entries")
                        val output = File(work, entry.name)
                        val outputPath = output.canonicalPath
                        // The canonical path must stay inside the work directory, the name must
                        // sit under the expected model folder, and backslash names are refused.
                        if (!outputPath.startsWith(workPath) ||
                            !entry.name.startsWith("$VOSK_MODEL_FOLDER/") ||
                            entry.name.contains('\\')
                        ) {
                            throw IOException("Invalid model path")
                        }
                        if (entry.isDirectory) {
                            output.mkdirs()
                        } else {
                            output.parentFile?.mkdirs()
                            output.outputStream().use { stream ->
                                val buffer = ByteArray(VOSK_COPY_BUFFER_BYTES)
                                while (true) {
                                    ensureCurrent(run)
                                    val read = zip.read(buffer)
                                    if (read < 0) break
                                    extractedBytes += read
                                    if (extractedBytes > VOSK_MODEL_MAX_EXPANDED_BYTES) {
                                        throw IOException("Expanded model too large")
                                    }
                                    stream.write(buffer, 0, read)
                                }
                            }
                        }
                        zip.closeEntry()
                    }
                }

                val extractedModel = File(work, VOSK_MODEL_FOLDER)
                for (relative in arrayOf("am/final.mdl", "conf/model.conf", "graph/HCLr.fst", "graph/Gr.fst")) {
                    if (!File(extractedModel, relative).isFile) throw IOException("Incomplete model")
                }
                // Checked before the existing model folder is deleted, so a superseded run leaves
                // the installed copy alone.
                ensureCurrent(run)
                modelDir.deleteRecursively()
                // Both folders sit under modelsDir, so the rename stays on one filesystem; the
                // sentinel is written only after it succeeds.
                if (!extractedModel.renameTo(modelDir)) throw IOException("Cannot install model")
                File(modelDir, VOSK_MODEL_SENTINEL).outputStream().use { stream ->
                    stream.write(VOSK_MODEL_FOLDER.toByteArray())
                }
            } catch (error: Throwable) {
                // A superseded run surfaces as CancellationException; any other failure becomes
                // wake_download_failed, while WakeException codes pass through unchanged.
                ensureCurrent(run)
                throw if (error is WakeException) error
                else WakeException("wake_download_failed")
            } finally {
                // Runs on success, failure and cancel, so the archive and scratch folder never
                // outlive the call.
                connection?.disconnect()
                connection = null
                archive.delete()
                work.deleteRecursively()
            }
        }

        ensureCurrent(run)
        sendToDart(run, token, "loading", emptyMap())
        LibVosk.vosk_set_log_level(-1)
        try {
            model = Model(modelDir.absolutePath)
        } catch (error: Throwable) {
            // Removing the sentinel makes the next prepare treat the model as not installed and
            // fetch it again.
            File(modelDir, VOSK_MODEL_SENTINEL).delete()
            throw error
        }
        // The model stays assigned even when this throws, so a later prepare returns early.
        ensureCurrent(run)
    }

    fun releaseModel() {
        runCatching { model?.close() }
        model = null
    }

    fun startRecognition(run: Int, token: Int, dictation: Boolean) {
        // Treated like a cancel, not an error.
        if (!recordingAllowed()) throw CancellationException()
        val loadedModel = model ?: throw IOException("Model unavailable")
        // Dictation uses the full vocabulary; otherwise a grammar limits output to the wake phrase
        // or the unknown token.
        val loadedRecognizer = if (dictation) {
            Recognizer(loadedModel, VOSK_SAMPLE_RATE.toFloat())
        } else {
            Recognizer(
                loadedModel,
                VOSK_SAMPLE_RATE.toFloat(),
                JSONArray(listOf("salut pilote", "[unk]")).toString(),
            )
        }
        // Stored before audio setup so that stopRecognition can close it if a later step throws.
        recognizer = loadedRecognizer
        loadedRecognizer.setWords(true)

        val minimum = AudioRecord.getMinBufferSize(
            VOSK_SAMPLE_RATE,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
        )
        if (minimum <= 0) throw IOException("Unsupported microphone format")
        // If the platform minimum is 1280, the buffer becomes 6400; a larger minimum is kept.
        val buffer = max(minimum, VOSK_RECORD_BYTES)
        val microphone = AudioRecord(
            MediaRecorder.AudioSource.VOICE_RECOGNITION,
            VOSK_SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, buffer,
        )
        // Assigned before the state check so that stopRecognition releases a recorder that failed
        // to initialise.
        recorder = microphone
        if (microphone.state != AudioRecord.STATE_INITIALIZED) throw IOException("Microphone unavailable")

        if (bluetoothEnabled()) {
            val manager = activity.getSystemService(AudioManager::class.java)
            // The communication device is only queried on Android S and later; before that there
            // is no preselection.
            val preselected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                manager.communicationDevice
            } else null
            val sources = manager.getDevices(AudioManager.GET_DEVICES_INPUTS)
            // The first search prefers a Bluetooth input whose address matches the communication
            // device; before Android P the address is not compared, and an empty preselected
            // address matches any device. The second search accepts any Bluetooth SCO or BLE
            // headset input.
            val device = sources.firstOrNull { item ->
                item.isSource &&
                    (item.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                            item.type == AudioDeviceInfo.TYPE_BLE_HEADSET)) &&
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.P ||
                        preselected == null || preselected.address.isEmpty() ||
                        item.address == preselected.address)
            } ?: sources.firstOrNull { item ->
                item.isSource &&
                    (item.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                            item.type == AudioDeviceInfo.TYPE_BLE_HEADSET))
            }
            // When Bluetooth is required, falling back to the built-in microphone is not allowed.
            if (device == null || !microphone.setPreferredDevice(device)) {
                throw BluetoothMicrophoneUnavailableException()
            }
        }

        // Set before the thread starts so the recorder thread sees listening as true from its
        // first read.
        listening = true
        active = true
        val thread = Thread(CommandRecorder(dictation, microphone, this, run, token, loadedRecognizer), "galdario-wake")
        thread.start()
        listenThread = thread
    }

    // Restarts listening for the current session after a pause; without a loaded model or
    // recording permission it stays stopped.
    fun startListening() {
        // Matches runningOperation to the generation passed as run, so events from this session
        // pass sendToDart's check; running selects dictation mode.
        runningOperation = generation
        try {
            startRecognition(generation, runningSession, running)
        } catch (_: Throwable) {
            // Releases whatever startRecognition created before it failed.
            stopRecognition()
        }
    }

    fun stopRecognition() {
        listening = false
        // Stopping the recorder first lets the thread leave a blocking read so that join can
        // return; a recorder that never initialised may throw here, which runCatching absorbs.
        runCatching { recorder?.stop() }
        listenThread?.join()
        listenThread = null
        // The recorder and recognizer are freed only after the thread has ended, so it never uses
        // released native objects.
        runCatching { recorder?.release() }
        recorder = null
        runCatching { recognizer?.close() }
        recognizer = null
    }
}
