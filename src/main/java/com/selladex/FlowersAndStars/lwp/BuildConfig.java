package com.selladex.FlowersAndStars.lwp;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
