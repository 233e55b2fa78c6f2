package com.velralio.lib.abt;

import com.velralio.base.service.BaseRemoteService;

/**
 * Empty subclass that gives the ABT module its own RemoteService type over BaseRemoteService.
 */
public class RemoteService extends BaseRemoteService {
}
