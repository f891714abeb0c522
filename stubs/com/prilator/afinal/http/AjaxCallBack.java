// Stand-in for the afinal library's AjaxCallBack (not served): the answer of one FinalHttp call, delivered on the main thread.
package com.prilator.afinal.http;

public abstract class AjaxCallBack<T> {

    /** Before the request is sent. */
    public void onStart() {
    }

    /** While a body is read: count is the whole length (-1 when unknown), current what has come so far. */
    public void onLoading(long count, long current) {
    }

    /** The answer: the body as a String for get/post, the written File for download. */
    public void onSuccess(T t) {
    }

    /**
     * The request failed: errorNo is the HTTP status of a non-2xx answer (strMsg its reason
     * phrase), 0 when no answer came (strMsg the exception's message). Hands on to the
     * two-argument form, which the older screens override.
     */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        onFailure(t, strMsg);
    }

    public void onFailure(Throwable t, String strMsg) {
    }

    /** After onSuccess or onFailure. */
    public void onFinish() {
    }
}
