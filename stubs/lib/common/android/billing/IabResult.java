// Stand-in for the in-app billing helper's result type: the Play billing service is a host,
// so billing runs against this local stand-in (see IabHelper).
package lib.common.android.billing;

public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }
}
