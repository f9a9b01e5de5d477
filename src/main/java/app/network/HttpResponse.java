/*
 * Holds the status code and body text of one request made by ApiClient; the body stays null unless
 * the server replied 200.
 */
package app.network;

public class HttpResponse {
    private int responseCode;
    private String body;

    public String getBody() {
        return body;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
