package com.TalriRia.worldofenglish;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
