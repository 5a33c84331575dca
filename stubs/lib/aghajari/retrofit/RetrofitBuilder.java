// Stand-in for the Amir Retrofit library's builder (aghajari.retrofit): base URL and the headers sent with each request.
package aghajari.retrofit;

import java.util.LinkedHashMap;

public class RetrofitBuilder {
	String baseUrl = "";
	final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

	/** The URL every request path is appended to. */
	public RetrofitBuilder baseUrl(String url) {
		baseUrl = url;
		return this;
	}

	/** Sets (or replaces) a header sent with every request. */
	public RetrofitBuilder setHeader(String name, String value) {
		headers.put(name, value);
		return this;
	}
}
