package nk.bluefrog.mbk.helper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Calls a web service operation: POST to url/methodName with the parameters form-encoded. It is
 * synchronous, so callers run it on their own worker thread. The reply text comes back as it is
 * (lines joined, as NetworkHandler does); a failure comes back as "$100 <reason>", never null.
 */
public class WebserviceCall {

	public String callCService(String url, String methodName, String paramName, String paramValue) {
		return callCService(url, methodName, new String[]{paramName}, new String[]{paramValue});
	}

	public String callCService(String url, String methodName, String[] paramNames, String[] paramValues) {
		StringBuilder response = new StringBuilder();
		try {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i < paramNames.length; i++) {
				if (i > 0)
					body.append("&");
				body.append(URLEncoder.encode(paramNames[i], "UTF-8")).append("=")
						.append(URLEncoder.encode(paramValues[i], "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL(url + "/" + methodName).openConnection();
			c.setRequestMethod("POST");
			c.setDoInput(true);
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream output = c.getOutputStream();
			output.write(body.toString().getBytes("UTF-8"));
			output.close();
			int status = c.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				c.disconnect();
				return "$100 Server Error " + status;
			}
			BufferedReader br = new BufferedReader(new InputStreamReader(c.getInputStream(), "UTF-8"));
			String line;
			while ((line = br.readLine()) != null)
				response.append(line);
			br.close();
			c.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
			return "$100 " + e.getMessage();
		}
		return response.toString();
	}
}
