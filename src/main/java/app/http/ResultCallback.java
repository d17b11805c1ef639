/*
 * Receives request outcomes: onResult2 on success with data, onResult3 otherwise.
 */
package app.http;

public interface ResultCallback {

    public void onResult3(String code, String msg);
    public void onResult2(String code, String msg, String data);
}
