package com.velralio.infrastructure.concurrent;

public interface AsyncExecutable {

}
