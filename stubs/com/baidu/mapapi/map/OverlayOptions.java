// Stand-in for the Baidu map SDK class of this name: only the members the app calls. No tiles are drawn.
package com.baidu.mapapi.map;

/** 覆盖物的参数 */
public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
