// Part of the stand-in for the app's football game server (a plain in-memory stand-in for tests and the start run).
package com.elnovex.standin;

public interface Route {
	Object handle(Req req) throws Exception;
}
