package com.velralio.android.home.fragment;

public class SearchFlightFragmentNew {
}
