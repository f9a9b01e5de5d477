/*
 * Loads one list of messages from the server in the background and passes it to a caller-supplied
 * listener. The caller builds the task with an activity, id and type, sets a listener and executes
 * it. doInBackground posts the request through ApiClient, and handleResponse parses the JSON into
 * MessageItems stored in results and hasResults. onPostExecute then reads those fields on the UI
 * thread. The type picks the endpoint and is copied onto every parsed item. With a token present,
 * the reply is instead treated as an acknowledgement that only writes a preference flag.
 */
package app.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.bk.OnlineModule.model.MessageItem;

import com.parthmobisoft.shayariapp.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * This task posts the id, or the token, as JSON to one of three endpoints off the UI thread. On
 * success it hands the parsed MessageItems to the listener on the UI thread, on failure null.
 */
public class MessageLoadTask extends AsyncTask<Void, Void, String> {

    /**
     * Resource paths are appended directly to this root, so it must end with a slash.
     */
    private static String baseUrl = "https://api.example:8443/";

    public interface ResultListener {
        /**
         * Receives MessageItem objects typed as Object, or null on any failure; called on the UI
         * thread from onPostExecute.
         */
        void onResults(ArrayList<Object> results);
    }

    private Activity activity;
    private Context context;
    /**
     * Sent as a decimal string under key "id" when no token is set; for example 42 becomes
     * {"id":"42"}.
     */
    private long id;
    /**
     * When non-null it replaces id in the request body and sends handleResponse down the
     * acknowledgement branch.
     */
    private String token;
    private ProgressDialog progressDialog;
    private String errorMessage;
    private ResultListener listener;
    /**
     * Filled in doInBackground and read in onPostExecute; AsyncTask makes these background writes
     * visible to the UI thread.
     */
    private ArrayList<Object> results;
    private boolean hasResults = false;
    /**
     * Chooses the endpoint (100, 101 or anything else) and is stored on each parsed MessageItem.
     */
    private int type=0;

    /**
     * Does not start the request; call setListener and then execute, from the UI thread as
     * AsyncTask requires.
     */
    public MessageLoadTask(Activity activity, long id, int type) {
        this.activity = activity;
        this.id = id;
        this.type = type;
        Log.e("Con", "Top Request Called");
    }

    private void handleResponse(String result) {
        try {
            JSONParser parser = new JSONParser();
            // Malformed JSON or a non-object root throws here, and the catch turns it into the
            // error message.
            JSONObject rootObject = (JSONObject) parser.parse(result);

            if (token!=null){

                int status = ((Integer) rootObject.get("error")).intValue();
                // Only status 0 sets the flag; any other status leaves the preference as it was.
                if (status==0){
                    SharedPreferences.Editor pref = context.getApplicationContext().getSharedPreferences("LastSelectedTabIndex", Context.MODE_PRIVATE).edit();
                    pref.putBoolean("Token",true);
                    // commit writes synchronously, which runs here inside doInBackground, off the
                    // UI thread.
                    pref.commit();

                    Log.e("TextNS", "Token Send ");
                }

                // Leaves results and hasResults untouched, so the listener receives null for a
                // token request.
                return;
            }

            // A missing "data" key yields null, and the size call below then throws into the
            // catch.
            JSONArray jsonArray = (JSONArray) rootObject.get("data");

            // An empty data array is recorded as an error and hasResults stays false, so the
            // listener gets null.
            if (jsonArray.size() == 0) {
                setErrorMessage("Concurrent verifications to the same number are not allowed");
                return;
            }

            results = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject object = (JSONObject) jsonArray.get(i);
                MessageItem messageItem = new MessageItem();
                // A missing "m" or "id" key throws here, discarding the items already added.
                String value = object.get("m").toString();
                messageItem.setMessage(value);
                // The id must parse as an int: "42" gives 42L, but a value above 2147483647 or
                // with a fraction throws NumberFormatException and fails the whole load.
                messageItem.setId((long) Integer.parseInt(object.get("id").toString()));
                messageItem.setType(type);

                results.add(messageItem);
            }

            // This is set only after every item parsed. onPostExecute delivers results only when
            // it is true, and null otherwise.
            hasResults = true;

        } catch (Exception e) {
            e.printStackTrace();
            setErrorMessage(e.getMessage());
        }
    }

    private void setErrorMessage(String message) {
        this.errorMessage = message;
    }

    @Override
    protected String doInBackground(Void... voids) {
        ApiClient client = new ApiClient();
        JSONObject reqJson = new JSONObject();
        // Merged into reqJson below, so the request body holds exactly one key, token or id.
        HashMap param = new HashMap();
        String con="";

        if (token!=null){
            // Concatenating with the empty string turns the token or the id into its string form.
            con +=""+ token;
            param.put("token", con);
        }else {
            con +=""+ id;
            param.put("id", con);
        }

        reqJson.putAll(param);

        try {
            String url;
            HttpResponse response ;
            // 100: top messages, 101: messages, anything else: status
            if (type == 100){
                // Each branch appends a string-resource path to baseUrl and uses request type 2,
                // the only type for which ApiClient sends a body.
                url = baseUrl +  activity.getResources().getString(R.string.getTopsmsAPI);
                response = client.sendRequest(url, 2, reqJson);
            }else if (type == 101){
                url = baseUrl +  activity.getResources().getString(R.string.msgAPI);
                response = client.sendRequest(url, 2, reqJson);
            }
            else {
                url = baseUrl +  activity.getResources().getString(R.string.statusAPI);
                response = client.sendRequest(url, 2, reqJson);
            }
            Log.e("R", "Request : " + param.toString());

            // ApiClient returns null only when an exception stopped it early; no error message is
            // recorded then, and the listener still receives null.
            if (response != null) {
                if (response.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    Log.e("TextNS", "Top API Response : " + response.getBody());


                    handleResponse(response.getBody());

                } else {
                    // Reached for any status other than 200.
                    setErrorMessage("Check network status.");
                }
            }
        } catch (Exception e) {
            setErrorMessage(e.getMessage());
            e.printStackTrace();
        }
        // The return value is unused; results reach onPostExecute through the fields instead.
        return null;
    }

    /**
     * Must be set before the task finishes; if it is still null, onPostExecute drops the result.
     */
    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Error messages are stored but not passed on. On failure the listener gets null, so it
        // can stop its loading indicators.
        if (listener != null) {
            listener.onResults(hasResults ? results : null);
        }

    }

    /**
     * Adds nothing to the superclass; it runs on the UI thread before doInBackground.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
