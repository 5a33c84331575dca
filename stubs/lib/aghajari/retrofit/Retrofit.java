// Stand-in for the Amir Retrofit library (aghajari.retrofit.Retrofit): JSON POSTs through OkHttp, replies raised as events.
package aghajari.retrofit;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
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

	public boolean IsInitialized() {
		return ba != null;
	}

	/** The map (nested maps, lists, arrays, strings, numbers, booleans, null) as JSON text. */
	public String toJson(Map<?, ?> map) {
		StringBuilder sb = new StringBuilder();
		write(sb, map);
		return sb.toString();
	}

	private static void write(StringBuilder sb, Object o) {
		if (o instanceof ObjectWrapper)
			o = ((ObjectWrapper<?>) o).getObject();
		if (o == null)
			sb.append("null");
		else if (o instanceof Map) {
			sb.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				if (!first)
					sb.append(',');
				first = false;
				quote(sb, String.valueOf(e.getKey()));
				sb.append(':');
				write(sb, e.getValue());
			}
			sb.append('}');
		} else if (o instanceof Collection || o.getClass().isArray()) {
			Object[] items = o instanceof Collection ? ((Collection<?>) o).toArray() : null;
			int n = items != null ? items.length : Array.getLength(o);
			sb.append('[');
			for (int i = 0; i < n; i++) {
				if (i > 0)
					sb.append(',');
				write(sb, items != null ? items[i] : Array.get(o, i));
			}
			sb.append(']');
		} else if (o instanceof Boolean)
			sb.append(o);
		else if (o instanceof Number) {
			double d = ((Number) o).doubleValue();
			sb.append(Double.isNaN(d) || Double.isInfinite(d) ? "null" : BA.NumberToString(d));
		} else
			quote(sb, String.valueOf(o));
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
		String base = builder.baseUrl;
		boolean a = base.endsWith("/"), b = path.startsWith("/");
		String url = a && b ? base + path.substring(1) : a || b || path.isEmpty() ? base + path : base + "/" + path;
		Request.Builder rb = new Request.Builder();
		try {
			rb.url(url);
		} catch (IllegalArgumentException e) {
			raise(event + "_onerror", e.getMessage());
			return;
		}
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
						raise(event + "_onnext", new Amir_ResponseBody(r.code(), text));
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
