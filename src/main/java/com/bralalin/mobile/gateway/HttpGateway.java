/*
 * Performs blocking HTTP GET requests and returns the body as a string, a parsed JSONObject or a
 * decoded Bitmap. Each public read goes through getResponseAsStream, which builds a fresh Apache
 * client with fixed timeouts and buffers the entity, and the JSON form is built on the string
 * form. The class is an eager singleton with no fields, and I/O and parse failures are logged and
 * turned into null results.
 */
package com.bralalin.mobile.gateway;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpGateway {

    private static final HttpGateway httpGateway = new HttpGateway();

    private HttpGateway(){
    }

    /**
     * Returns null when the fetch fails or the body is not a JSON object; every exception here is
     * logged, never rethrown.
     */
    public JSONObject getResponseAsJSON(String url) {
        JSONObject json = null;
        try {
            String response = getResponseAsString(url);
            json = new JSONObject(response);
        }
        catch (JSONException e) {
            Log.e("##HttpGateway##", "Error while getting JSON response: " + e.getMessage(), e);
        }catch (Exception e) {
            Log.e("##HttpGateway##", "Error while getting JSON response: " + e.getMessage(), e);
        }

        return json;
    }

    public String getResponseAsString(String url){
        String response;
        InputStream inputStream = getResponseAsStream(url);
        // A null stream means the request already failed, so no reading is attempted.
        if(inputStream == null){
            response = null;
        }else {
            try {
                StringBuilder responseBuilder = new StringBuilder();
                int next;
                // The body is decoded as UTF-8 whatever its declared charset.
                InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
                while ((next = reader.read()) != -1) {
                    responseBuilder.append((char) next);
                }
                Log.d("##HttpGateway##", "Got the HTTP response from: " + url);
                inputStream.close();
                response = responseBuilder.toString();
            }catch(IOException e){
                Log.e("##HttpGateway##", e.getMessage(), e);
                response = null;
            }
        }
        return response;
    }

    public Bitmap getResponseAsBitmap(String url){
        Bitmap bitmap;
        InputStream inputStream = getResponseAsStream(url);
        if(inputStream == null){
            bitmap = null;
        }else {
            try {{
                // decodeStream returns null when the bytes are not a decodable image, so a null
                // result can mean a failed request or unreadable data.
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
            } finally {
                // The stream is closed even if decoding throws; a close failure is only logged,
                // and the bitmap is still returned.
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e("##HttpGateway##", e.getMessage(), e);
                    Log.e("##HttpGateway##", "Closing stream ended up in error");
                }
            }
        }
        return bitmap;
    }

    private InputStream getResponseAsStream(String url) {
        InputStream inputStream;
        try {
            Log.d("##HttpGateway##", "About to do an HTTPRequest to: " + url);
            HttpClient client = getHttpClient();
            HttpResponse response = client.execute(new HttpGet(url));
            // BufferedHttpEntity reads the whole body into memory, so the returned stream no
            // longer depends on the connection.
            HttpEntity entity = new BufferedHttpEntity(response.getEntity());
            inputStream = entity.getContent();
        } catch (IOException e) {
            Log.e("##HttpGateway##", "Error while getting Stream response: " + e.getMessage(), e);
            inputStream = null;
        }

        return inputStream;
    }

    private HttpClient getHttpClient() {

        HttpParams httpParameters = new BasicHttpParams();

        // Connecting may take at most 7000 ms and each socket read may wait at most 10000 ms; a
        // timeout raises an IOException subtype caught in getResponseAsStream.
        int timeoutConnection = 7000;
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);


        int timeoutSocket = 10000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        // A new client is built per request, so no connection pool or cookies carry over between
        // calls.
        return new DefaultHttpClient(httpParameters);
    }

    public static HttpGateway getInstance() {
        return httpGateway;
    }

}
