package com.velralio.utils;

public class AsyncTask<Params, Progress, Result> {

}
