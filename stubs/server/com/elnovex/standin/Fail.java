// Part of the stand-in for the app's football game server: a refusal, answered as {"msg":"<text>"}.
package com.elnovex.standin;

public class Fail extends RuntimeException {
	public Fail(String msg) {
		super(msg);
	}
}
