// Stand-in for Flutter's engine loader: there is no engine to load here, so initialization does nothing.
package io.flutter.view;

import android.content.Context;

public class FlutterMain {

    public static void startInitialization(Context applicationContext) {
    }
}
