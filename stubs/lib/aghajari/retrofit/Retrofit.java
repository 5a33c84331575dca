// Stand-in for the Amir Retrofit library (aghajari.retrofit.Retrofit): JSON POSTs through OkHttp, replies raised as events.
package aghajari.retrofit;

import java.io.IOException;
import java.util.Map;

import anywheresoftware.b4a.BA;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Retrofit {
	private static final OkHttpClient client = new OkHttpClient();
	private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
	private BA ba;
	private RetrofitBuilder builder;

	public void Initialize(BA ba, RetrofitBuilder builder) {
		this.ba = ba;
		this.builder = builder;
	}

	/** The flat map of strings as a JSON object. */
	public String toJson(Map<?, ?> map) {
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<?, ?> e : map.entrySet()) {
			if (sb.length() > 1)
				sb.append(',');
			quote(sb, String.valueOf(e.getKey()));
			sb.append(':');
			quote(sb, String.valueOf(e.getValue()));
		}
		return sb.append('}').toString();
	}

	private static void quote(StringBuilder sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"': sb.append("\\\""); break;
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			default:
				if (c < 0x20)
					sb.append(String.format("\\u%04x", (int) c));
				else
					sb.append(c);
			}
		}
		sb.append('"');
	}

	/**
	 * POSTs the JSON text to the base URL + path with the builder's headers, on OkHttp's threads. On the
	 * main thread it then raises eventName_onNext(Amir_ResponseBody) for a 2xx reply, else
	 * eventName_onError(message).
	 */
	public void Json(String eventName, String path, String json) {
		final String event = eventName.toLowerCase(BA.cul);
		Request.Builder rb = new Request.Builder().url(builder.baseUrl + path);
		for (Map.Entry<String, String> h : builder.headers.entrySet())
			if (h.getValue() != null)
				rb.header(h.getKey(), h.getValue());
		client.newCall(rb.post(RequestBody.create(json, JSON)).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				raise(event + "_onerror", e.getMessage() != null ? e.getMessage() : e.toString());
			}

			@Override
			public void onResponse(Call call, Response response) {
				try (Response r = response) {
					String text = r.body() != null ? r.body().string() : "";
					if (r.isSuccessful())
						raise(event + "_onnext", new Amir_ResponseBody(text));
					else
						raise(event + "_onerror", "HTTP " + r.code() + " " + r.message());
				} catch (IOException e) {
					onFailure(call, e);
				}
			}
		});
	}

	private void raise(String sub, Object arg) {
		ba.raiseEventFromDifferentThread(this, null, 0, sub, false, new Object[] {arg});
	}
}
