/*
 * Pairs a piece of text with a boolean flag; public fields only, not serializable.
 */
package com.velralio.myelong.entity;

public class WordEntity {
    public String text;
    public boolean flagged;
}
