/*
 * Stand-in for the ad SDK's an (the ad server's address), which this project does not have; not the SDK
 * itself. The address is a setting, the system property wp.server, and points at this machine unless set.
 */
package com.braranix.base.wp;

public class an {

	/** The ad server. */
	public static String d() {
		return System.getProperty("wp.server", "http://localhost:8080/");
	}

	/** The pop-up ad page on it, before its parameters. */
	public static String x() {
		return "popup?";
	}
}
