package com.velralio.comp_service.serviceadapter;

public class FragmentServiceAdapter {

}
