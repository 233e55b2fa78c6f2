package com.velralio.comp_service.service;

public class ITransferService {
    public void transfer(com.velralio.lib.common.entity.teflight.GoToFlightPageList arg0) {
    }
}
