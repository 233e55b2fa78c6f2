/*
 * Plain data holder naming an A/B test, its variant and its group.
 */
package com.velralio.communication.entity;

public class ABTestEntity {
    public String testName;
    public String variant;
    public String group;
}
