// Stand-in for the Flutter engine's messenger (no engine, no Dart here): keeps the handler that each
// channel registered and delivers method calls to it in-process.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Delivers a call to the handler registered for the channel; answers notImplemented if none. */
    void deliver(String channel, MethodCall call, MethodChannel.Result result);
}
