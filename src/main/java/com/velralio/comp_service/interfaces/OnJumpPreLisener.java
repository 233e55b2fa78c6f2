package com.velralio.comp_service.interfaces;

public class OnJumpPreLisener {

}
