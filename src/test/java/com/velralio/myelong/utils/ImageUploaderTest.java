/*
 * Runs ImageUploader against a local JDK HttpServer that answers every request with a JSON body
 * whose IsError is false, uploading the same 8x8 PNG twice. build and startUpload are reached
 * through ReflectionHelpers. While the uploads run on other threads, the test pumps the
 * Robolectric main looper so callbacks posted to it get delivered. It expects one start and one
 * success per image, and then the executor held in the uploader's field to terminate.
 */
package com.velralio.myelong.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUploaderTest {

    @Test
    public void poolEndsWhenEveryUploadOfTheBatchSucceeded() throws Exception {
        // Port 0 lets the system pick a free port; the upload URL reads it back from getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request body is read in full before the reply, so the client's upload completes.
            exchange.getRequestBody().readAllBytes();
            byte[] body = "{\"IsError\":false}".getBytes(StandardCharsets.UTF_8);
            // The declared length equals the body's byte count, so the client reads the whole
            // reply.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
            try (FileOutputStream out = new FileOutputStream(image)) {
                // NATIVE graphics mode lets createBitmap and compress write a real PNG under
                // Robolectric.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            List<String> calls = new ArrayList<>();
            ImageUploader.Builder builder = ImageUploader.builder()
                    .setUploadUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/upload")
                    .setParams(new JSONObject()).setImagePaths(Arrays.asList(image.getPath(), image.getPath()))
                    .setListener(new ImageUploader.OnUploadListener() {
                        public void onStart() {
                            calls.add("start");
                        }

                        public void onSuccess(JSONObject data) {
                            calls.add("success");
                        }

                        public void onError(Throwable e, String errorMessage) {
                            calls.add("error");
                        }
                    });
            // ReflectionHelpers reaches build and startUpload whatever their visibility.
            ImageUploader uploader = ReflectionHelpers.callInstanceMethod(builder, "build");
            ReflectionHelpers.callInstanceMethod(uploader, "startUpload");
            // Polls at most 500 times with a 10 ms sleep, about 5 s, and stops once three calls
            // are in; each round idles the main looper so posted callbacks run.
            for (int i = 0; i < 500 && calls.size() < 3; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("[start, success, success]", calls.toString());
            ExecutorService pool = ReflectionHelpers.getField(uploader, "executor");
            // awaitTermination returns true only if the pool was shut down and its tasks have
            // ended, so the uploader must have shut its executor after the batch.
            assertTrue(pool.awaitTermination(2, TimeUnit.SECONDS));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
