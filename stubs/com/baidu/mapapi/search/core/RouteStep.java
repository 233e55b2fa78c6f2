// Stand-in for the Baidu search SDK class of this name: only the members the app calls. No search service is reached: every search answers NETWORK_ERROR.
package com.baidu.mapapi.search.core;

/** 路线中的一段 */
public class RouteStep {
    private int distance;
    private int duration;
    private String instructions;
    private RouteNode entrance;
    private RouteNode exit;

    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public String getInstructions() { return instructions; }
    public void setInstructions(String instructions) { this.instructions = instructions; }
    public RouteNode getEntrance() { return entrance; }
    public void setEntrance(RouteNode entrance) { this.entrance = entrance; }
    public RouteNode getExit() { return exit; }
    public void setExit(RouteNode exit) { this.exit = exit; }
}
