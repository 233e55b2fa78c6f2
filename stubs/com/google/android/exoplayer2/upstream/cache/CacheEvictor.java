// Stand-in for ExoPlayer (com.google.android.exoplayer2), a media renderer not served here: a plain
// stand-in that lets the player screens run; it decodes and renders nothing.
package com.google.android.exoplayer2.upstream.cache;

public interface CacheEvictor {
}
