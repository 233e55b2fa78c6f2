package com.velralio.infrastructure.ui;

public interface LetterSelectedListener {
    void getPositionForSection(String arg0);
}
