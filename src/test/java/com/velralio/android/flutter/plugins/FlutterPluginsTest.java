/*
 * Registers five plugins on a fresh FlutterView and calls their method channels through the view's
 * messenger, as the Dart side would. These cover SQLite, path provider, image picker, device and
 * image saver. Every call records its outcome in an Answer. Some plugins answer at once. Others
 * answer only after the test feeds an activity result or a permission result into the view's
 * plugin registry. The SQLite tests chain getDatabasesPath, openDatabase and the statement calls,
 * reusing the id that openDatabase answers.
 */
package com.velralio.android.flutter.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlutterPluginsTest {
    /**
     * Recreated in setUp for each test, so plugin state such as a pending image pick does not
     * carry over between tests.
     */
    private FlutterView view;
    private Activity activity;

    /** Records what a plugin answered. */
    static class Answer implements MethodChannel.Result {
        Object value;
        String error;
        boolean notImplemented;

        @Override
        public void success(Object result) {
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            error = code;
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
        }
    }

    /**
     * Each plugin is registered under its own registrar name on the new view. The activity built
     * here is where the plugins start intents, and where the test reads started intents and system
     * services.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new FlutterView(activity);
        SqflitePlugin.register(view.getPluginRegistry().registrarFor("eLongSqflitePlugin"));
        PathProviderPlugin.register(view.getPluginRegistry().registrarFor("eLongPathProviderPlugin"));
        ImagePickerPlugin.register(view.getPluginRegistry().registrarFor("eLongFlutterImagePickerPlugin"));
        DevicePlugin.register(view.getPluginRegistry().registrarFor("eLongFlutterDevicePlugin"));
        ImageSaverPlugin.register(view.getPluginRegistry().registrarFor("eLongFlutterImageSaverPlugin"));
    }

    /**
     * Sends the argument as it is, such as a String or a Map, for methods that do not take
     * key/value maps.
     */
    private Answer callWith(String channel, String method, Object arguments) {
        Answer answer = new Answer();
        view.getMessenger().deliver(channel, new MethodCall(method, arguments), answer);
        return answer;
    }

    /**
     * Turns alternating keys and values into a map. For example, "id", 3 becomes {id=3}. The count
     * must be even, or keyValues[i + 1] throws. A call with no pairs sends an empty map, not null.
     */
    private Answer call(String channel, String method, Object... keyValues) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            args.put((String) keyValues[i], keyValues[i + 1]);
        }
        Answer answer = new Answer();
        view.getMessenger().deliver(channel, new MethodCall(method, args), answer);
        return answer;
    }

    /**
     * Wraps a statement as the map {id, sql, arguments}. The varargs become a list, so passing no
     * arguments sends an empty list.
     */
    private Answer sql(String method, int db, String sql, Object... args) {
        return call("com.tekartik.sqflite", method, "id", db, "sql", sql, "arguments", Arrays.asList(args));
    }

    @Test
    public void insertUpdateAndQueryRunOnSqlite() {
        String dir = (String) call("com.tekartik.sqflite", "getDatabasesPath").value;
        // openDatabase answers an Integer id, which every later statement and closeDatabase call
        // passes back.
        int db = (Integer) call("com.tekartik.sqflite", "openDatabase", "path", new File(dir, "t.db").getPath()).value;
        assertNull(sql("execute", db, "CREATE TABLE city (id INTEGER PRIMARY KEY, name TEXT, score REAL)").error);

        // insert answers the new row id as a Long, so the first insert gives 1L and the second
        // gives 2L.
        assertEquals(1L, sql("insert", db, "INSERT INTO city (name, score) VALUES (?, ?)", "Beijing", 4.5).value);
        // A null argument is bound as SQL NULL.
        assertEquals(2L, sql("insert", db, "INSERT INTO city (name, score) VALUES (?, ?)", "Shanghai", null).value);
        // update answers the number of rows changed, as an Integer.
        assertEquals(1, sql("update", db, "UPDATE city SET score = ? WHERE name = ?", 3.0, "Shanghai").value);

        @SuppressWarnings("unchecked")
        Map<String, Object> rows = (Map<String, Object>) sql("query", db, "SELECT name, score FROM city WHERE score > ? ORDER BY id", 3.5).value;
        assertEquals(Arrays.asList("name", "score"), rows.get("columns"));
        assertEquals(Arrays.asList(Arrays.asList("Beijing", 4.5)), rows.get("rows"));

        assertNull(call("com.tekartik.sqflite", "closeDatabase", "id", db).error);
        // A closed database answers an error instead of running the statement.
        assertEquals("sqlite_error", sql("query", db, "SELECT * FROM city").error);
    }

    @Test
    public void queryMatchesBooleanAndNullArgumentsByType() {
        String dir = (String) call("com.tekartik.sqflite", "getDatabasesPath").value;
        int db = (Integer) call("com.tekartik.sqflite", "openDatabase", "path", new File(dir, "b.db").getPath()).value;
        sql("execute", db, "CREATE TABLE hotel (name TEXT, open INTEGER, note TEXT)");
        sql("insert", db, "INSERT INTO hotel (name, open, note) VALUES (?, ?, ?)", "Hilton", true, null);

        @SuppressWarnings("unchecked")
        Map<String, Object> rows = (Map<String, Object>) sql("query", db, "SELECT name FROM hotel WHERE open = ? AND note IS ?", true, null).value;
        assertEquals(Arrays.asList(Arrays.asList("Hilton")), rows.get("rows"));
        assertNull(call("com.tekartik.sqflite", "closeDatabase", "id", db).error);
    }

    @Test
    public void badSqlAndUnknownMethodsAreReportedNotThrown() {
        String dir = (String) call("com.tekartik.sqflite", "getDatabasesPath").value;
        int db = (Integer) call("com.tekartik.sqflite", "openDatabase", "path", new File(dir, "u.db").getPath()).value;
        // The misspelt statement comes back as an sqlite_error answer, not as an exception in the
        // test.
        assertEquals("sqlite_error", sql("execute", db, "CREATE TABL broken").error);
        // An unknown method name is answered through notImplemented.
        assertTrue(call("com.tekartik.sqflite", "nope").notImplemented);
    }

    @Test
    public void pathProviderAnswersTheAppDirectories() {
        String tmp = (String) call("plugins.flutter.io/path_provider", "getTemporaryDirectory").value;
        assertTrue(new File(tmp).isDirectory());
        String docs = (String) call("plugins.flutter.io/path_provider", "getApplicationDocumentsDirectory").value;
        assertTrue(docs.endsWith("app_flutter"));
    }

    @Test
    public void imagePickerOpensGalleryAndAnswersTheCopiedFile() throws Exception {
        // pickImage does not answer at once. It starts the gallery intent and waits for the
        // activity result.
        Answer answer = call("plugins.flutter.io/image_picker", "pickImage");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        assertEquals("image/*", started.getType());

        File source = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            out.write(new byte[]{1, 2, 3});
        }
        Intent data = new Intent().setData(Uri.fromFile(source));
        // The chosen file is delivered through the registry using the plugin's own request code.
        // This answers the pending pick.
        view.getPluginRegistry().onActivityResult(ImagePickerPlugin.REQUEST_CODE_PICK_IMAGE, Activity.RESULT_OK, data);
        // The answer is the path of a copy: it has the same three bytes but is a different file
        // from the source.
        File copied = new File((String) answer.value);
        assertEquals(3, copied.length());
        assertTrue(!copied.equals(source));
    }

    @Test
    public void imagePickerAnswersNullWhenCancelledAndRefusesASecondPick() {
        Answer first = call("plugins.flutter.io/image_picker", "pickImage");
        // While the first pick is still waiting, a second pick is refused with already_active.
        Answer second = call("plugins.flutter.io/image_picker", "pickImage");
        assertEquals("already_active", second.error);
        // When the pick is cancelled, the first call gets a null value and no error code.
        view.getPluginRegistry().onActivityResult(ImagePickerPlugin.REQUEST_CODE_PICK_IMAGE, Activity.RESULT_CANCELED, null);
        assertNull(first.value);
        assertNull(first.error);
    }

    @Test
    public void devicePluginCopiesTrimmedTextAndOpensTheDialer() {
        // The argument is a bare string. The plugin trims the surrounding spaces before putting it
        // on the clipboard.
        callWith("com.velralio.app/device", "copy", "  E12345  ");
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("E12345", clipboard.getText().toString());

        // ACTION_DIAL opens the dialer with a tel: URI. It does not place the call.
        callWith("com.velralio.app/device", "call", "95711");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95711", dial.getDataString());
    }

    @Test
    public void imageSaverWaitsForStoragePermissionThenAnswers() {
        Map<String, Object> args = new HashMap<>();
        args.put("fileData", new byte[]{1, 2, 3});
        // No storage permission is held at this point, so the plugin asks for it and keeps the
        // answer pending.
        Answer answer = callWith("com.velralio.app/image_saver", "saveImage", args);
        // No permission yet: nothing is answered until the permission result arrives.
        assertNull(answer.value);
        // When the granted result is delivered through the registry, the pending save completes
        // and answers true.
        view.getPluginRegistry().onRequestPermissionsResult(2344,
                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertEquals(Boolean.TRUE, answer.value);

        // With the permission held the save runs at once; missing image data answers false.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A call without a fileData entry answers false.
        Answer noData = callWith("com.velralio.app/image_saver", "saveImage", new HashMap<String, Object>());
        assertEquals(Boolean.FALSE, noData.value);
    }
}
