package com.velralio.interfaces;

public interface HomeGuessYouLikeListener {
    void onSelectedCityChangeGuess(String arg0, String arg1);

    void onCheckInOutDateChangeGuess(java.util.Calendar arg0, java.util.Calendar arg1);

    void onSearchTabChangeGuess(int arg0);
}
