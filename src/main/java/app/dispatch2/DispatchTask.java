/*
 * Runs one deferred action chosen by taskId, with payload and extra as its two arguments. Each
 * case casts those arguments to the types it expects, so a mismatched pair fails with
 * ClassCastException only when run() executes. Cases 1 and 0 form a chain for audio routing: case
 * 1 reads the routed device on whatever thread runs it, then posts case 0 to the player's handler,
 * where the device is compared and applied. Other cases complete futures or channel results, hand
 * camera surfaces to processors, or finish offline map callbacks after deactivating a file source.
 * Any taskId without its own case finishes a map snapshot: it stamps a logo and attribution onto
 * the image and returns PNG bytes.
 */
package app.dispatch2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCaptureSession;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Surface;
import android.widget.TextView;

import com.galdario.motards_gps.R;

import f0.x1_2;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;
import org.maplibre.android.log.Logger;
import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.offline.OfflineRegionError;
import org.maplibre.android.offline.OfflineRegionStatus;
import org.maplibre.android.snapshotter.MapSnapshot;
import org.maplibre.android.snapshotter.MapSnapshotter;

import v.d2_2;

import y.d1_2;
import y.e1_2;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 have their own case, and every other value,
     * negatives included, runs the snapshot branch.
     */
    public final int taskId;
    /**
     * The meaning and type of payload and extra depend entirely on taskId.
     */
    public final Object payload;
    public final Object extra;

    public DispatchTask(int taskId, Object payload, Object extra) {
        this.taskId = taskId;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                x8.b0_2 session = (x8.b0_2) payload;
                AudioDeviceInfo routed = (AudioDeviceInfo) extra;
                // k0 holds the routing listener while one is registered. If it has been cleared, a
                // route that arrives late is dropped.
                RoutingListener existingListener = (RoutingListener) session.k0;
                if (existingListener != null) {
                    Object baseStrategy = ((AudioSink) ((pa.p_2) session.Z).Y).h;
                    if (baseStrategy != null) {
                        AudioDeviceInfo lastRouted = (AudioDeviceInfo) ((q.c0_2) baseStrategy).i;
                        // Work is done only for a device different from the one last applied, so
                        // repeated callbacks for the same device do nothing. Case 1 never posts a
                        // null device, so calling equals on routed is valid.
                        if (!routed.equals(lastRouted)) {
                            q.c0_2 currentStrategy = (q.c0_2) baseStrategy;
                            // The new device is stored before a is called, so the next comparison
                            // sees it. Capabilities are rebuilt from the strategy's b context, its
                            // j value and the new device.
                            currentStrategy.i = routed;
                            currentStrategy.a(AudioCapabilities.fromDevice((Context) currentStrategy.b, (k2.e_2) currentStrategy.j, routed));
                        }
                    }
                }
                break;
            case 1:
                x8.b0_2 player = (x8.b0_2) payload;
                AudioRouting routing = (AudioRouting) extra;
                AudioDeviceInfo route = routing.getRoutedDevice();
                // getRoutedDevice can return null. In that case nothing is posted; otherwise case
                // 0 runs later on the player's j0 handler.
                if (route != null) {
                    ((Handler) player.j0).post(new DispatchTask(0, player, route));
                }
                break;
            case 2:
                Runnable requestedTask = (Runnable) payload;
                Runnable runningTask = (Runnable) extra;
                // payload runs before extra, and either one is skipped when null. If the first
                // throws, the second does not run.
                if (requestedTask != null) {
                    requestedTask.run();
                }
                if (runningTask != null) {
                    runningTask.run();
                }
                break;
            case 3:
                q.o_2 callback = (q.o_2) payload;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) extra;
                // The sequence id is passed as -1.
                callback.a.onCaptureSequenceAborted(cameraCaptureSession, -1);
                break;
            case 4:
                d1_2 imageCloseRequest = (d1_2) payload;
                e1_2 imageProxy = (e1_2) extra;
                imageCloseRequest.h(imageProxy);
                break;
            case 5:
                Surface deferredSurface = (Surface) payload;
                SurfaceTexture deferredSurfaceTexture = (SurfaceTexture) extra;
                // The Surface is released before the SurfaceTexture it was built on.
                deferredSurface.release();
                deferredSurfaceTexture.release();
                break;
            case 6:
                d2_2 executor = (d2_2) payload;
                Runnable command = (Runnable) extra;
                ThreadLocal<Boolean> threadLocal = executor.c;
                // The flag is true only while command runs, so code reached from command sees TRUE
                // in executor.c. It is removed on both the normal path and the throwing path, and
                // the Throwable is rethrown unchanged.
                threadLocal.set(Boolean.TRUE);
                try {
                    command.run();
                    threadLocal.remove();
                    break;
                } catch (Throwable th2) {
                    threadLocal.remove();
                    throw th2;
                }
            case 7:
                v0.c_2 surfaceProcessor = (v0.c_2) payload;
                v0.k_2 surfaceTextureTarget = (v0.k_2) extra;
                // The target builds a Surface using the processor's Z and an r0.c_2 created with
                // tag 1. That Surface is passed to X.g and then stored in n0 under the target, so
                // later lookups by target find it.
                Surface surface = surfaceTextureTarget.c(surfaceProcessor.Z, new r0.c_2(1, surfaceProcessor, surfaceTextureTarget));
                surfaceProcessor.X.g(surface);
                surfaceProcessor.n0.put(surfaceTextureTarget, surface);
                break;
            case 8:
                v0.c_2 cameraController = (v0.c_2) payload;
                f0.d2_2 frameProcessor = (f0.d2_2) extra;
                // The counter is incremented before any other step, so it counts the request even
                // if a later step throws.
                cameraController.o0_3++;
                v0.d cameraEffect = cameraController.X;
                x0.i_2.d(cameraEffect.a, true);
                x0.i_2.c(cameraEffect.c);
                SurfaceTexture surfaceTexture = new SurfaceTexture(cameraEffect.m);
                // The buffer takes the request's b size, so frames are produced at the requested
                // width and height.
                surfaceTexture.setDefaultBufferSize(frameProcessor.b.getWidth(), frameProcessor.b.getHeight());
                final Surface surface2 = new Surface(surfaceTexture);
                p0.c_2 callbackExecutor = cameraController.Z;
                a3.w_2 transformationListener = new a3.w_2(15, cameraController, frameProcessor);
                f0.k_2 pendingTransformation;
                // The listener and executor are stored, and the pending k is read, under the same
                // lock on frameProcessor.a. A value set before registration is therefore not
                // missed: it is queued once on Z, together with the listener, right away.
                synchronized (frameProcessor.a) {
                    frameProcessor.l = transformationListener;
                    frameProcessor.m = callbackExecutor;
                    pendingTransformation = frameProcessor.k;
                }
                if (pendingTransformation != null) {
                    callbackExecutor.execute(new x1_2(transformationListener, pendingTransformation, 0));
                }
                final v0.b_2 surfaceReleaseCallback = new v0.b_2(cameraController, frameProcessor, surfaceTexture, surface2);
                // The request receives the surface and a v0.b_2 holding the controller, request,
                // texture and surface, to be run on Z. The frame listener is set only after this,
                // and it delivers to the controller on handler j0.
                frameProcessor.a(surface2, cameraController.Z, surfaceReleaseCallback);
                surfaceTexture.setOnFrameAvailableListener(cameraController, cameraController.j0);
                break;
            case 9:
                final v0.k_2 preview = (v0.k_2) payload;
                // The s1.a_2 held in ref receives the preview wrapped in f0.i_2. ref must already
                // hold a consumer when this runs.
                final AtomicReference ref = (AtomicReference) extra;
                ((s1.a_2) ref.get()).accept(new f0.i_2(preview));
                break;
            case 10:
                final v9.b_2 volumeButtonsEventChannelHandler = (v9.b_2) payload;
                final ArrayList ob = (ArrayList) extra;
                // The whole list is sent to Y.success as a single event.
                volumeButtonsEventChannelHandler.Y.success(ob);
                break;
            case 11:
                String playServicesPackageName = (String) payload;
                u7.k_2 task = (u7.k_2) extra;
                Unit done = Unit.INSTANCE;
                try {
                    // An IllegalStateException from this call completes the task with Unit, just
                    // as success does. Any other Exception fails the task with that exception.
                    c8.g.e(playServicesPackageName).b();
                    task.b(done);
                } catch (IllegalStateException e2) {
                    task.b(done);
                } catch (Exception e22) {
                    task.a(e22);
                }
                break;
            case 12:
                w0.e_2 processor = (w0.e_2) payload;
                f0.d2_2 request = (f0.d2_2) extra;
                // Like case 8, the counter rises before any work is done.
                processor.k0++;
                w0.c_2 effect = processor.X;
                final boolean primary = request.d;
                final Size size = request.b;
                x0.i_2.d(effect.a, true);
                x0.i_2.c(effect.c);
                // d picks the texture: n when true, o when false. The new SurfaceTexture is later
                // stored in o0 or p0 to match.
                int textureName = primary ? effect.n : effect.o;
                final SurfaceTexture surfaceTexture3 = new SurfaceTexture(textureName);
                surfaceTexture3.setDefaultBufferSize(size.getWidth(), size.getHeight());
                final Surface surface3 = new Surface(surfaceTexture3);
                final w0.d surfaceCallback = new w0.d(processor, surfaceTexture3, surface3);
                request.a(surface3, processor.Z, surfaceCallback);
                // Only the secondary texture gets a frame listener here, delivered to the
                // processor on handler j0.
                if (primary) {
                    processor.o0 = surfaceTexture3;
                } else {
                    processor.p0 = surfaceTexture3;
                    surfaceTexture3.setOnFrameAvailableListener(processor, processor.j0);
                }
                break;
            case 13:
                w0.e_2 dualSurfaceProcessor = (w0.e_2) payload;
                final v0.k_2 output = (v0.k_2) extra;
                // Same steps as case 7, but the r0.c_2 is built with tag 2 and the surface goes
                // into this processor's n0 map.
                Surface surface4 = output.c(dualSurfaceProcessor.Z, new r0.c_2(2, dualSurfaceProcessor, output));
                dualSurfaceProcessor.X.g(surface4);
                dualSurfaceProcessor.n0.put(output, surface4);
                break;
            case 14:
                final Intent intent = (Intent) payload;
                CountDownLatch countDownLatch = (CountDownLatch) extra;
                // The intent and latch are handed to G on the service's static o0 instance.
                FlutterFirebaseMessagingBackgroundService.o0.G(intent, countDownLatch);
                break;
            case 15:
                final x2.q_2 player2 = (x2.q_2) payload;
                final x2.j_2 item = (x2.j_2) extra;
                final Uri uri = item.s0;
                // The source is looked up by the item's s0 uri in the j0 map, then c is called
                // with true.
                final y2.b_2 source = (y2.b_2) ((x2.k_2) player2.Z.X).Y.j0.get(uri);
                source.c(true);
                break;
            case 16:
                x8.k_2 command2 = (x8.k_2) payload;
                command2.a((Intent) extra);
                break;
            case 17:
                x8.t_2 task2 = (x8.t_2) payload;
                u7.k_2 object2 = (u7.k_2) extra;
                try {
                    // The task completes with whatever a() returns, or fails with any Exception
                    // that a() throws.
                    object2.b(task2.a());
                } catch (Exception e2) {
                    object2.a(e2);
                }
                break;
            case 18:
                final y2.b_2 source2 = (y2.b_2) payload;
                final Uri uri2 = (Uri) extra;
                // o0 is cleared before d runs, so d sees it as false.
                source2.o0 = false;
                source2.d(uri2);
                break;
            case 19:
                ee.x_2 errorCallback = (ee.x_2) payload;
                String msg = (String) extra;
                l0.r_2 companion = OfflineManager.d;
                errorCallback.onError(msg);
                break;
            case 20:
                final OfflineManager offlineManager = (OfflineManager) payload;
                final OfflineManager.FileSourceCallback callback2 = (OfflineManager.FileSourceCallback) extra;
                // The file source is deactivated before the callback runs. A null callback is
                // allowed here and only skips the notification.
                offlineManager.a.deactivate();
                if (callback2 != null) {
                    callback2.onSuccess();
                }
                break;
            case 21:
                OfflineManager offlineManager2 = (OfflineManager) payload;
                ee.m_2 object = (ee.m_2) extra;
                // Unlike case 20, the callback is not null-checked.
                offlineManager2.a.deactivate();
                object.onSuccess();
                break;
            case 22:
                final OfflineManager offlineManager3 = (OfflineManager) payload;
                ee.z_2 cb2 = (ee.z_2) extra;
                offlineManager3.a.deactivate();
                cb2.onSuccess();
                break;
            case 23:
                final OfflineRegion region = (OfflineRegion) payload;
                final OfflineRegion.OfflineRegionDeleteCallback deleteCallback = (OfflineRegion.OfflineRegionDeleteCallback) extra;
                // Order: deactivate, then onDelete, then finalize. The callback therefore runs
                // before the region is finalized.
                region.b.deactivate();
                deleteCallback.onDelete();
                region.finalize();
                break;
            case 24:
                final ee.a0_2 observer = (ee.a0_2) payload;
                OfflineRegionError error = (OfflineRegionError) extra;
                observer.onError(error);
                break;
            case 25:
                ee.a0_2 observer2 = (ee.a0_2) payload;
                OfflineRegionStatus status = (OfflineRegionStatus) extra;
                observer2.onStatusChanged(status);
                break;
            case 26:
                final ee.f0_2 offlineRegionErrorListener = (ee.f0_2) payload;
                final String s = (String) extra;
                offlineRegionErrorListener.onError(s);
                break;
            case 27:
                // success is called on the result stored in c, not on channelResult itself, and
                // extra is passed through as the value.
                final pa.n_2 channelResult = (pa.n_2) payload;
                ((pa.n_2) channelResult.c).success(extra);
                break;
            case 28:
                z5.j_2 nativeMapView = (z5.j_2) payload;
                JSONObject errorDetails = (JSONObject) extra;
                qa.r_2 channel = nativeMapView.Y;
                // Without a channel in Y, the error is dropped. Otherwise the JSON is sent in
                // string form under notifyError.
                if (channel != null) {
                    channel.a("notifyError", errorDetails.toString(), null);
                }
                break;
            default:
                MapSnapshotter mapSnapshotter = (MapSnapshotter) payload;
                MapSnapshot snapshot = (MapSnapshot) extra;
                // d holds the pending request, and when it is null the snapshot is ignored. d is
                // cleared at the end, so if a snapshot is delivered twice, only the first is
                // returned.
                if (mapSnapshotter.d != null) {
                    Bitmap snapshotBitmap = snapshot.getBitmap();
                    Canvas canvas = new Canvas(snapshotBitmap);
                    Context context = mapSnapshotter.a;
                    // The cast applies to density before the multiplication. A density of 2.625
                    // gives 2 * 4 = 8 pixels, which serves both as the side margin and as the
                    // logo's gap from the bottom edge.
                    int offset = (int) context.getResources().getDisplayMetrics().density * 4;
                    Drawable logoDrawable = context.getResources().getDrawable(R.drawable.maplibre_logo_icon, null);
                    Bitmap logoBitmap = null;
                    if (logoDrawable != null) {
                        int w2 = logoDrawable.getIntrinsicWidth();
                        int h3 = logoDrawable.getIntrinsicHeight();
                        if (logoDrawable instanceof BitmapDrawable) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) logoDrawable;
                            // A BitmapDrawable without a bitmap throws. If its bitmap's size
                            // differs from the intrinsic size, it is rescaled to match; otherwise
                            // the bitmap is used as is.
                            if (bitmapDrawable.getBitmap() == null) {
                                throw new IllegalArgumentException("bitmap is null");
                            } else if (w2 != bitmapDrawable.getBitmap().getWidth() || h3 != bitmapDrawable.getBitmap().getHeight()) {
                                logoBitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), w2, h3, true);
                            } else {
                                logoBitmap = bitmapDrawable.getBitmap();
                            }
                        } else {
                            // Render the drawable into a bitmap, then restore its original bounds.
                            Rect bounds = logoDrawable.getBounds();
                            int upper = bounds.left;
                            int lower = bounds.top;
                            int right = bounds.right;
                            int down = bounds.bottom;
                            logoBitmap = Bitmap.createBitmap(w2, h3, Bitmap.Config.ARGB_8888);
                            Canvas canvas2 = new Canvas(logoBitmap);
                            logoDrawable.setBounds(0, 0, w2, h3);
                            logoDrawable.draw(canvas2);
                            logoDrawable.setBounds(upper, lower, right, down);
                        }
                    }
                    // A null drawable leaves logoBitmap null, and this check then throws.
                    Intrinsics.checkNotNull(logoBitmap);
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    // Both operands are int, so each ratio is a whole number. A 1080 x 1920 screen
                    // with a 512 x 512 snapshot gives 2 and 3. A snapshot larger than the screen
                    // on one side gives a ratio of 0, which makes that side's expected size
                    // Infinity, so the other side decides.
                    float widthRatio = metrics.widthPixels / snapshotBitmap.getWidth();
                    float heightRatio = metrics.heightPixels / snapshotBitmap.getHeight();
                    float expectedLogoWidth = logoBitmap.getWidth() / widthRatio;
                    float expectedLogoHeight = logoBitmap.getHeight() / heightRatio;
                    // Logo scale, clamped to the range [0.6, 1.0].
                    float scaleLogo = Math.min(expectedLogoWidth / logoBitmap.getWidth(), expectedLogoHeight / logoBitmap.getHeight()) * 2;
                    // The logo size cancels out, so the scale equals 2 / max(widthRatio,
                    // heightRatio). Ratios 2 and 3 give 0.667, which is kept. Ratios of 1 give 2,
                    // which is clamped to 1.0; ratios of 4 give 0.5, which is raised to 0.6.
                    if (scaleLogo > 1.0f) {
                        scaleLogo = 1.0f;
                    } else if (scaleLogo < 0.6f) {
                        scaleLogo = 0.6f;
                    }
                    Matrix matrix = new Matrix();
                    // The same matrix scales both the full logo and the icon-only helmet image.
                    matrix.postScale(scaleLogo, scaleLogo);
                    Bitmap iconBM = BitmapFactory.decodeResource(context.getResources(), R.drawable.maplibre_logo_helmet, null);
                    Bitmap horizontalIcon = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(), logoBitmap.getHeight(), matrix, true);
                    Intrinsics.checkNotNullExpressionValue(horizontalIcon, "createBitmap(...)");
                    Bitmap iconOnlyIcon = Bitmap.createBitmap(iconBM, 0, 0, iconBM.getWidth(), iconBM.getHeight(), matrix, true);
                    Intrinsics.checkNotNullExpressionValue(iconOnlyIcon, "createBitmap(...)");
                    // The attribution views are built with false and with true. d keeps the first
                    // view and e the second, and g later records which one the chosen layout uses.
                    TextView attribution = mapSnapshotter.a(snapshot, false, scaleLogo);
                    TextView attribution2 = mapSnapshotter.a(snapshot, true, scaleLogo);
                    float margin = offset;
                    kd.d logoLayout = new kd.d();
                    logoLayout.c = snapshotBitmap;
                    logoLayout.a = horizontalIcon;
                    logoLayout.b = iconOnlyIcon;
                    logoLayout.d = attribution;
                    logoLayout.e = attribution2;
                    logoLayout.f = margin;
                    // Layouts are tried in this order. 0: full logo with d, within 80% of the
                    // width. 1: full logo with e, within the full width. 5: icon with d, within
                    // 80%. 6: icon with e, within the full width. 2: d alone, within 80%. 4: e
                    // alone, within the full width. 3: nothing drawn. Layout 3 always succeeds, so
                    // chosen is never null after the loop.
                    final kd.c_2[] strategies = {new kd.c_2(0), new kd.c_2(1), new kd.c_2(5), new kd.c_2(6), new kd.c_2(2), new kd.c_2(4), new kd.c_2(3)};
                    Iterator iterator = Arrays.asList(strategies).iterator();
                    kd.b_2 chosen = null;
                    // Try each logo/attribution layout in order until one fits.
                    while (iterator.hasNext()) {
                        switch (((kd.c_2) iterator.next()).a) {
                            case 0:
                                Bitmap bitmap10 = logoLayout.a;
                                float total10 = (margin * 2.0f) + bitmap10.getWidth();
                                float total11 = logoLayout.d.getMeasuredWidth() + margin;
                                // The limit uses integer math, so a 600-pixel snapshot allows 480.
                                // With margin 8, a 100-pixel logo needs 116 and a 300-pixel d
                                // needs 308. The total of 424 fits, so this layout is taken.
                                if (total10 + total11 <= (logoLayout.c.getWidth() * 8) / 10) {
                                    PointF pointF2 = kd.d.a(logoLayout.c, logoLayout.d, margin);
                                    chosen = new kd.b_2(bitmap10, pointF2, false);
                                    break;
                                } else {
                                    chosen = null;
                                    break;
                                }
                            case 1:
                                Bitmap bitmap11 = logoLayout.a;
                                float total12 = (margin * 2.0f) + bitmap11.getWidth();
                                float total13 = logoLayout.e.getMeasuredWidth() + margin;
                                if (total12 + total13 <= logoLayout.c.getWidth()) {
                                    PointF pointF3 = kd.d.a(logoLayout.c, logoLayout.e, margin);
                                    chosen = new kd.b_2(bitmap11, pointF3, true);
                                    break;
                                } else {
                                    chosen = null;
                                    break;
                                }
                            case 2:
                                if (logoLayout.d.getMeasuredWidth() + margin + margin <= (logoLayout.c.getWidth() * 8) / 10) {
                                    PointF pointF4 = kd.d.a(logoLayout.c, logoLayout.d, margin);
                                    chosen = new kd.b_2(null, pointF4, false);
                                    break;
                                } else {
                                    chosen = null;
                                    break;
                                }
                            case 3:
                                chosen = new kd.b_2(null, null, false);
                                break;
                            case 4:
                                if (logoLayout.e.getMeasuredWidth() + margin + margin <= logoLayout.c.getWidth()) {
                                    PointF pointF5 = kd.d.a(logoLayout.c, logoLayout.e, margin);
                                    chosen = new kd.b_2(null, pointF5, true);
                                    break;
                                } else {
                                    chosen = null;
                                    break;
                                }
                            case 5:
                                Bitmap bitmap12 = logoLayout.b;
                                float total14 = (margin * 2.0f) + bitmap12.getWidth();
                                float total15 = logoLayout.d.getMeasuredWidth() + margin;
                                if (total14 + total15 <= (logoLayout.c.getWidth() * 8) / 10) {
                                    PointF pointF6 = kd.d.a(logoLayout.c, logoLayout.d, margin);
                                    chosen = new kd.b_2(bitmap12, pointF6, false);
                                    break;
                                } else {
                                    chosen = null;
                                    break;
                                }
                            // Reached only by id 6, the icon-only image with e against the full
                            // width.
                            default:
                                Bitmap bitmap13 = logoLayout.b;
                                float total16 = (2.0f * margin) + bitmap13.getWidth();
                                float total17 = logoLayout.e.getMeasuredWidth() + margin;
                                if (total16 + total17 <= logoLayout.c.getWidth()) {
                                    kd.b_2 candidate = new kd.b_2(logoLayout.b, kd.d.a(logoLayout.c, logoLayout.e, margin), true);
                                    chosen = candidate;
                                    break;
                                } else {
                                    chosen = null;
                                    break;
                                }
                        }
                        // The first layout that fits wins; later entries are never tried.
                        if (chosen != null) {
                            break;
                        }
                    }
                    // g decides which view is drawn below: e when true, d when false.
                    logoLayout.g = chosen.c;
                    if (snapshot.isShowLogo()) {
                        Bitmap snapshotBitmap2 = snapshot.getBitmap();
                        Bitmap logo = chosen.a;
                        if (logo != null) {
                            // The logo is drawn margin pixels from the left and offset pixels
                            // above the bottom edge.
                            canvas.drawBitmap(logo, margin, (snapshotBitmap2.getHeight() - logo.getHeight()) - offset, null);
                        }
                    }
                    if (snapshot.isShowAttribution()) {
                        PointF attributionPoint = chosen.b;
                        if (attributionPoint != null) {
                            // save and restore bracket the translation, so later drawing on this
                            // canvas is unaffected.
                            canvas.save();
                            canvas.translate(attributionPoint.x, attributionPoint.y);
                            (logoLayout.g ? logoLayout.e : logoLayout.d).draw(canvas);
                            canvas.restore();
                        } else {
                            // Without an attribution position, as with layout 3, no attribution is
                            // drawn. Instead, the sources are joined with commas and logged as an
                            // error.
                            Bitmap snapshotBitmap3 = snapshot.getBitmap();
                            int width3 = snapshotBitmap3.getWidth();
                            int height5 = snapshotBitmap3.getHeight();
                            String attributions = ArraysKt.joinToString(snapshot.getAttributions(), ", ", "", "", -1, "...", null);
                            Logger.e("Mbgl-MapSnapshotter",
                                    new StringBuilder("Could not generate attribution for snapshot size: ").append(width3).append(" x ")
                                    .append(height5)
                                    .append(". You are required to provide your own attribution for the used sources: ")
                                    .append(attributions).toString());
                        }
                    }
                    Intrinsics.checkNotNull(mapSnapshotter.d);
                    // The pending request is detached from its controller before the result is
                    // sent.
                    mapSnapshotter.d.controller.activeSnapshot = null;
                    snapshotBitmap = snapshot.getBitmap();
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    // The image is encoded as PNG with quality 100, and the bytes go to
                    // result.success. Clearing d and e afterwards leaves the snapshotter with no
                    // pending request.
                    snapshotBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                    mapSnapshotter.d.result.success(os.toByteArray());
                    mapSnapshotter.d = null;
                    mapSnapshotter.e = null;
                }
        }
    }
}
