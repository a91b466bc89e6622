/*
 * Callbacks receiving a request's response or error text by request code.
 */
package nk.bluefrog.library.network;

public interface ResponseListener {

    void onSuccess(int requestCode, String response);

    void onError(int requestCode, String message);

    String GET = "GET";

    String POST = "POST";
}
