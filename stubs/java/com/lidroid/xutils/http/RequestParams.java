// Stand-in for xUtils 2 (com.lidroid.xutils): body parameters; sent urlencoded, or multipart once a file is added.
package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<Object[]> params = new ArrayList<>();
    private boolean multipart;

    public void addBodyParameter(String name, String value) {
        params.add(new Object[]{name, value});
    }

    public void addBodyParameter(String name, File file) {
        params.add(new Object[]{name, file});
        multipart = true;
    }

    /**
     * getContentType and toBody belong only to this stub; xUtils 2's RequestParams instead hands
     * the request an HttpEntity from getEntity, which is multipart once a file is added.
     */
    public String getContentType(String boundary) {
        return multipart ? "multipart/form-data; boundary=" + boundary : "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public byte[] toBody(String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object[] p : params) {
            String name = (String) p[0];
            if (!multipart) {
                if (out.size() > 0) out.write('&');
                out.write((URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(p[1] == null ? "" : (String) p[1], "UTF-8")).getBytes("UTF-8"));
            } else if (p[1] instanceof File) {
                File f = (File) p[1];
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\"" + f.getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                out.write(Files.readAllBytes(f.toPath()));
                out.write("\r\n".getBytes("UTF-8"));
            } else {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                        + (p[1] == null ? "" : p[1]) + "\r\n").getBytes("UTF-8"));
            }
        }
        if (multipart) out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }
}
