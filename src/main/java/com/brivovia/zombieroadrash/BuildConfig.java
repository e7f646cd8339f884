package com.brivovia.zombieroadrash;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
