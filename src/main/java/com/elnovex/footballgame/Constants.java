/*
 * Holds a single shared string constant, DESCRIPTOR, a dotted identifier.
 */
package com.elnovex.footballgame;

public class Constants {
	public final static String DESCRIPTOR = "com.umeng.share";
}
