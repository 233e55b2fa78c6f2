package com.velralio.tchotel.home.widget.roundview;

public class RoundTextView {

}
