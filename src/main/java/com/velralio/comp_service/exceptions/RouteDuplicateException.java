package com.velralio.comp_service.exceptions;

public class RouteDuplicateException {

}
