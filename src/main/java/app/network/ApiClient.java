/*
 * Sends one HTTP request and wraps the outcome in an HttpResponse. With requestType 2 it posts the
 * JSON object as the body. Any other type sets no method or body, so HttpURLConnection's default
 * GET is sent when the response code is read. The body is read only for a 200 reply; other codes
 * give a response with a code and a null body. Every exception is printed and swallowed, so the
 * caller gets null if the failure came before the response object existed.
 */
package app.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.json.simple.JSONObject;

public class ApiClient {

    // requestType 2 sends mainObject as a JSON POST body
    public HttpResponse sendRequest(String urlStr, int requestType, JSONObject mainObject) {
        // Stays null unless the request gets as far as creating the response object below.
        HttpResponse httpResponse = null;

        try {
            URL url = new URL(urlStr);
            URLConnection urlConnection = url.openConnection();

            // Rejects non-HTTP schemes such as file URLs, which would otherwise fail the cast
            // below.
            if (!(urlConnection instanceof HttpURLConnection)) {
                throw new IOException("URL is not an Http URL");
            }

            HttpURLConnection httpConn = (HttpURLConnection) urlConnection;

            if (requestType == 2) {
                // Only the connect phase is limited, to 10 seconds; no read timeout is set.
                httpConn.setConnectTimeout(10 * 1000);
                httpConn.setRequestMethod("POST");
                // Must be set before getOutputStream, which otherwise throws a ProtocolException.
                httpConn.setDoOutput(true);
                httpConn.setRequestProperty("Content-Type", "application/json");

                // Opening the output stream already connects and the writer uses the platform
                // default charset; the later connect call then has no further effect.
                OutputStreamWriter out = new OutputStreamWriter(httpConn.getOutputStream());
                out.write(mainObject.toString());
                out.close();
                httpConn.connect();
            }

            httpResponse = new HttpResponse();
            // Connects if not yet connected, so for non-POST types this is where the request is
            // actually sent.
            int code = httpConn.getResponseCode();
            httpResponse.setResponseCode(code);

            if (code == HttpURLConnection.HTTP_OK) {
                BufferedReader in;
                in = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
                String line;
                StringBuilder builder = new StringBuilder();

                while ((line = in.readLine()) != null) {
                    // readLine strips line endings, so each line gets a newline back; a non-empty
                    // body therefore always ends with one.
                    builder.append(line + "\n");
                }
                in.close();
                httpResponse.setBody(builder.toString());
                System.out.println(builder.toString());
            }
            httpConn.disconnect();
        } catch (MalformedURLException mue) {
            mue.printStackTrace();
        } catch (UnsupportedEncodingException ue) {
            ue.printStackTrace();
        } catch (IOException ie) {
            ie.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return httpResponse;
    }



}
