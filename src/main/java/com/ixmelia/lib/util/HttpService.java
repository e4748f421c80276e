/*
 * Builds a multipart/form-data body by hand on the connection stream. Each params entry becomes a
 * text part and each FormFile a part with filename and content type, followed by a closing
 * boundary. The whole response is read into memory as UTF-8 and posted to the listener through a
 * main-looper Handler. Any exception goes to onError instead, including the IOException
 * getInputStream throws for an error status.
 */
package com.ixmelia.lib.util;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Multipart POST upload. Runs on the calling thread; the listener is called on the main thread.
 */
public class HttpService {
    private static final String BOUNDARY = "----ixmeliaFormBoundary";
    private Handler handler;

    public HttpService(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void postHttpImageRequest(String url, Map<String, Object> params, FormFile[] files, final HttpCallBackListener listener) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            OutputStream out = conn.getOutputStream();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // A text part: -- plus the boundary, then headers, then a blank line and the value
                // via toString. Key id with value 7 gives --boundary CRLF, Content-Disposition:
                // form-data; name="id" CRLF CRLF, then 7 CRLF.
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
            }
            for (FormFile file : files) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getParameterName()
                        + "\"; filename=\"" + file.getFileName() + "\"\r\nContent-Type: " + file.getContentType()
                        + "\r\n\r\n").getBytes("UTF-8"));
                // Raw bytes follow the headers unchanged, and the CRLF after them ends the part.
                out.write(file.getData());
                out.write("\r\n".getBytes("UTF-8"));
            }
            // The trailing -- after the boundary marks the end of the whole body.
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.close();
            // Reading the input stream completes the exchange and waits for the status and body.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            final String response = body.toString("UTF-8");
            handler.post(() -> listener.onFinish(response));
        } catch (final Exception e) {
            handler.post(() -> listener.onError(e));
        }
    }

    public interface HttpCallBackListener {
        void onFinish(String response);

        void onError(Exception e);
    }
}
