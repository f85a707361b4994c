/*
 * Sends a form-encoded POST and turns the outcome into a Response: the body text on HTTP 200, or
 * one of Response's two error results. doPost builds the body from params, writes it, checks the
 * status, then reads the whole reply as UTF-8. Any IOException along the way, from encoding,
 * connecting, writing or reading, becomes networkError.
 */
package com.lansaren.opensdk.anti_addiction.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form posts to the anti-addiction server.
 */
public class HttpUtils {

    /**
     * Posts params form-encoded. A network failure gives networkError, an HTTP error status
     * requestError, anything else a Response of the body.
     */
    public static Response doPost(String url, Map<String, String> params) {
        try {
            // Each key and value is URL-encoded, joined as k=v and separated by '&' in the map's
            // iteration order, e.g. {a: "x y", b: "1"} gives a=x+y&b=1.
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // Any status other than 200, including other 2xx codes, gives requestError without the
            // body being read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return Response.requestError();
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream, which ends the loop; a zero count ends it too.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new Response(true, body.toString("UTF-8"));
        } catch (IOException e) {
            return Response.networkError();
        }
    }
}
