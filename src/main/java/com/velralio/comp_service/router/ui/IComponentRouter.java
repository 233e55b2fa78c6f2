package com.velralio.comp_service.router.ui;

public class IComponentRouter {

}
