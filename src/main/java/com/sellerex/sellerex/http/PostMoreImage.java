/*
 * Uploads form fields and several bitmaps to a URL in one multipart POST and returns the response
 * body as a string. postImg turns each map value into a UTF-8 text part with toString, re-encodes
 * each non-null bitmap as JPEG, and adds all images under the same part name; read then drains the
 * response stream. The request carries a fixed session cookie, and the client's connections are
 * shut down in a finally block whether the call returns or throws.
 */
package com.sellerex.sellerex.http;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class PostMoreImage {

    /**
     * http请求工具类，以multipart方式上传参数和多张图片
     *
     * @param url   要访问的url
     * @param map   要传递的参数
     * @param img   图片所用的参数名
     * @param paths 要上传的图片
     * @return 上传成功时服务器的返回值，否则为null
     * @throws Exception
     */

    public static String postImg(String url, HashMap<String, Object> map,
                                 String img, List<Bitmap> paths) throws Exception {
        // This fixed value is sent as the session cookie on every upload.
        String JSESSIONID = "1";
        MultipartEntity mpEntity = new MultipartEntity();

        // A null or empty map adds no text parts; a null value inside the map would throw when
        // toString is called on it.
        if (map != null && !map.isEmpty()) {
            Iterator<Map.Entry<String, Object>> iterator = map.entrySet()
                    .iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                StringBody par = new StringBody(
                        entry.getValue().toString(), Charset
                        .forName("UTF-8"));
                mpEntity.addPart(entry.getKey(), par);
            }
        }

        // paths must not be null; null entries are logged and skipped, so there can be fewer image
        // parts than list entries.
        for (int i = 0, size = paths.size(); i < size; i++) {

            Bitmap bm = paths.get(i);
            if (bm != null) {
                Log.d("main", "正在处理第 " + i + " 张图片 " + bm.getWidth() + "   " + bm.getHeight());

                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                // Quality 100 is the highest JPEG setting, and each encoded image is held in
                // memory as a whole byte array.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] data = baos.toByteArray();

                // Every image shares the part name img and the file name temp.jpg, so the server
                // receives repeated fields with one name.
                mpEntity.addPart(img, new ByteArrayBody(data, "temp.jpg"));
            } else {
                System.out.println(bm);
                Log.w("Code", "bm=" + bm);
            }

        }

        HttpPost post = new HttpPost(url);
        post.setHeader("Cookie", "JSESSIONID=" + JSESSIONID);
        post.setEntity(mpEntity);

        DefaultHttpClient client = new DefaultHttpClient();
        try {
        HttpResponse response = client.execute(post);
        Log.v("Code", "---------555555555------------------");


        int statusCode = response.getStatusLine().getStatusCode();
        Log.e("Code", "statusCode==" + statusCode);

        String re_read = null;

        // Any status other than 200 returns null without reading the body.
        if (statusCode == 200) {

            HttpEntity entity = response.getEntity();

            List<Cookie> cookies2 = client.getCookieStore().getCookies();

            for (int i = 0; i < cookies2.size(); i++) {

                if ("JSESSIONID".equals(cookies2.get(i).getName())) {
                    String mysession = cookies2.get(i).getValue();
                    break;
                }
            }

            //返回的是上传成功 或失败的返回值
            re_read = read(entity.getContent());
            Log.d("yan", "上传的结果是 : " + re_read);
        }

        return re_read;
        } finally {
            // Shutdown runs only after the body has been read, so read finishes before the
            // connections are released.
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Reads the stream to its end in 1 KB chunks and closes it, then turns the bytes into a String
     * with the platform default charset.
     */
    public static String read(InputStream input) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;

        while ((len = input.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }

        bos.close();
        input.close();

        return new String(bos.toByteArray());
    }

}
