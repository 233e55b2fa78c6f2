package com.velralio.common.view;

public class ElongLineaLayout {

}
