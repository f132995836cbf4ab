package com.solmedex.plant.dcn;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
