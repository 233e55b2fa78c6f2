package com.velralio.comp_service.applike;

public interface IApplicationLike {

}
