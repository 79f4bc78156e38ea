// Stand-in for the Instamojo SDK's payment listener: not the real SDK; the two callbacks
// ActivityCheckOut implements.
package instamojo.library;

public interface InstapayListener {

    void onSuccess(String response);

    void onFailure(int code, String reason);
}
