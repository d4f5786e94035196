package com.chuanglan.shanyan_sdk.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends one request on the calling thread; POST parameters go as a form.
 */
public class BepHttpClient {

    private static final int TIME_OUT = 10000;
    private final String stringUrl;

    public BepHttpClient(String stringUrl) {
        this.stringUrl = stringUrl;
    }

    public void get(BaseProcessor baseProcessor) {
        request(Method.GET, null, baseProcessor);
    }

    public void post(Map<String, String> postParamsMap, BaseProcessor baseProcessor) {
        request(Method.POST, postParamsMap, baseProcessor);
    }

    protected void request(Method method, Map<String, String> params, BaseProcessor baseProcessor) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(stringUrl).openConnection();
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            conn.setRequestMethod(method.name());
            if (method == Method.POST) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(encode(params).getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                baseProcessor.sendMessage(Status.SUCCESS, read(conn.getInputStream()));
            } else {
                baseProcessor.sendMessage(Status.FAILURE, "HTTP " + code);
            }
        } catch (IOException e) {
            baseProcessor.sendMessage(Status.FAILURE, e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
