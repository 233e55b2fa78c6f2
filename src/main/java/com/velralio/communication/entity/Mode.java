/*
 * The two modes a Page can record; a new Page starts in defaultMode.
 */
package com.velralio.communication.entity;

public enum Mode {
    defaultMode,
    abTestMode,
}
