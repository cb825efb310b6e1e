// Stand-in for xUtils 2's HttpRequest (library not served by any registry): the request method only.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		/**
		 * Only POST; xUtils also has GET, PUT, DELETE and others.
		 */
		POST
	}
}
