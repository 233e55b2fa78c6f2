package com.velralio.android.minsu.cache;

public class DiskLruCache {
    // AUTO TODO class Editor
    // AUTO TODO class Snapshot
    // AUTO TODO method edit(java.lang.String)
    // AUTO TODO method get(java.lang.String)
    // AUTO TODO method open(java.io.File,int,int,long)
}
