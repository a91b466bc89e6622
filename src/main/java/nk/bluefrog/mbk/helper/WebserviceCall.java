package nk.bluefrog.mbk.helper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Calls a web service operation: POST to url/methodName with the parameters form-encoded, through
 * NetworkHandler. It is synchronous, so callers run it on their own worker thread. The reply text
 * comes back as NetworkHandler gives it; a failure comes back as "$100 <reason><!", never null.
 */
public class WebserviceCall {

	public String callCService(String url, String methodName, String paramName, String paramValue) {
		return callCService(url, methodName, new String[]{paramName}, new String[]{paramValue});
	}

	public String callCService(String url, String methodName, String[] paramNames, String[] paramValues) {
		StringBuilder body = new StringBuilder();
		try {
			// paramValues must be at least as long as paramNames; URLEncoder.encode throws
			// NullPointerException on a null name or value, and that is not caught.
			for (int i = 0; i < paramNames.length; i++) {
				if (i > 0)
					body.append("&");
				// Names {"a","b"} with values {"x y","1&2"} give "a=x+y&b=1%262".
				body.append(URLEncoder.encode(paramNames[i], "UTF-8")).append("=")
						.append(URLEncoder.encode(paramValues[i], "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			return "$100 " + e.getMessage() + "<!";
		}
		return new NetworkHandler().sendCData(url + "/" + methodName, body.toString(), NetworkHandler.METHOD_POST);
	}
}
