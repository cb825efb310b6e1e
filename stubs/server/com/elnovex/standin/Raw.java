// Part of the stand-in for the app's football game server: a reply sent as is (a page, an image, a file).
package com.elnovex.standin;

public class Raw {
	public final String contentType;
	public final byte[] bytes;

	public Raw(String contentType, byte[] bytes) {
		this.contentType = contentType;
		this.bytes = bytes;
	}
}
