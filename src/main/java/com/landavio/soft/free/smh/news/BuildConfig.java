package com.landavio.soft.free.smh.news;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
