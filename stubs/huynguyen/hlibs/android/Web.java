// Stand-in for the hlibs helper library, which no registry serves: only the members this app calls.
package huynguyen.hlibs.android;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET off the main thread. The system property hlibs.web.origin (for example
 * http://127.0.0.1:8000), when set, replaces each URL's scheme, host and port.
 */
public class Web {
    public interface Callback {
        void onResult(String body);
    }

    public void GET(String url, Callback callback) {
        new Thread(() -> callback.onResult(fetch(url))).start();
    }

    private static String fetch(String address) {
        try {
            URL url = new URL(address);
            String origin = System.getProperty("hlibs.web.origin");
            if (origin != null && !origin.isEmpty()) {
                url = new URL(new URL(origin), url.getFile());
            }
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return "";
        }
    }
}
