// Stand-in for xUtils 2's HttpException (library not served by any registry): why a request failed.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	/**
	 * No status code is kept, only this text; xUtils's HttpException also holds the code.
	 */
	public HttpException(String detail) {
		super(detail);
	}

	public HttpException(Throwable cause) {
		super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
	}
}
