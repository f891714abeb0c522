/*
 * Base for this package's okhttp-utils callbacks: it reads a successful body and stores the raw
 * text, the parsed JSONObject and its code and redir values in protected fields, then turns a
 * failing HTTP status or an unexpected code into an exception. Subclasses call
 * super.parseNetworkResponse first and build their own result from these fields, because the base
 * always returns null. A redir of 2 also posts a DialogModel on the EventBus. When HttpRequests
 * has attached a performance builder, the same pass records the loaded bytes or the error and
 * sends the hit.
 */
package com.prilator.network;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.alibaba.sdk.android.man.network.MANNetworkErrorCodeBuilder;
import com.alibaba.sdk.android.man.network.MANNetworkErrorInfo;
import com.alibaba.sdk.android.man.network.MANNetworkPerformanceHitBuilder;
import com.google.gson.Gson;
import com.prilator.eventbus.ServerCodeException;
import com.prilator.eventbus.ServerError;
import com.prilator.model.DialogModel;
import com.prilator.util.LogUtils;
import com.prilator.util.StringUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class BaseCallback<T> extends Callback<T> {

    protected JSONObject json;
    /**
     * Both values are 0 when the key is absent, because optInt falls back to 0.
     */
    protected int code, redir;
    /**
     * When true, an unexpected code is posted on the EventBus instead of thrown, so the subclass
     * can still build its result; a subclass must set it before calling super.
     */
    protected boolean postErrorEvents = false;
    /**
     * When false, both the code check and onError's event posting are skipped.
     */
    protected boolean logErrors = true;
    protected String responseText;
    private MANNetworkPerformanceHitBuilder performanceBuilder;

    public BaseCallback(boolean logErrors) {
        this.logErrors = logErrors;
    }

    public BaseCallback() {
        this(true);
    }

    @Override
    public T parseNetworkResponse(Response response, int id) {
        try {
            if (response.isSuccessful()) {
                responseText = response.body().string();
                LogUtils.print(responseText);
                // 统计网络性能
                if (performanceBuilder != null) {
                    // The count is in UTF-8 bytes, so a body of "é" counts as 2.
                    performanceBuilder.hitRequestEndWithLoadBytes(responseText.getBytes("UTF-8").length);
                }
                json = new JSONObject(responseText);
                code = json.optInt("code");
                redir = json.optInt("redir");
                // The dialog comes from data.dialogModel, falling back to msg when data is missing
                // or Gson yields null; for example, a missing dialogModel key gives "", which Gson
                // maps to null.
                if (redir == 2) {
                    DialogModel dialogModel = null;
                    JSONObject dataObject = json.optJSONObject("data");
                    if (dataObject == null) {
                        dialogModel = new DialogModel();
                        dialogModel.setContent(json.optString("msg"));
                    } else {
                        dialogModel = new Gson().fromJson(dataObject.optString("dialogModel"), DialogModel.class);
                        if (dialogModel == null) {
                            dialogModel = new DialogModel();
                            dialogModel.setContent(json.optString("msg"));
                        }
                    }
                    // A dialog with empty content is dropped rather than posted.
                    if (StringUtils.isNotEmpty(dialogModel.getContent())) {
                        EventBus.getDefault().post(dialogModel);
                    }
                }
                // Only codes 1, 2 and 3 pass; code 0, which is also the value when the key is
                // missing, throws, and subclass parsing after the super call never runs.
                if (logErrors && code != 1 && code != 2 && code != 3) {
                    ServerCodeException e = new ServerCodeException(code, redir, json.optString("msg"));
                    if (!postErrorEvents) {
                        throw e;
                    } else {
                        EventBus.getDefault().post(e);
                    }
                }
                // 统计网络性能
                if (performanceBuilder != null) {
                    // The hit is sent only when no exception was thrown above.
                    MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(performanceBuilder.build());
                }
                return null;
            } else {
                // 统计网络性能
                if (performanceBuilder != null) {
                    MANNetworkErrorInfo errorInfo = MANNetworkErrorCodeBuilder.buildIOException()
                            .withExtraInfo("error_url", response.request().url().url().toString())
                            .withExtraInfo("error_code", String.valueOf(response.code()))
                            .withExtraInfo("error_message", response.message());
                    performanceBuilder.hitRequestEndWithError(errorInfo);
                }
                // The body is not read on this path, so the response is closed here to release it.
                response.close();
                throw new ServerError(0);
            }
        } catch (Throwable t) {
            // Checked exceptions such as the IOException from string() or a JSONException leave
            // unwrapped through rethrow.
            throw rethrow(t);
        }
    }

    @Override
    public void onError(Call call, Exception e, final int id) {
        // HttpRequests.handleError turns the exception into an EventBus event.
        if (logErrors) HttpRequests.handleError(e);
    }

    /**
     * HttpRequests calls this before execute; without it, no request-end statistics are recorded.
     */
    public void setPerformanceBuilder(MANNetworkPerformanceHitBuilder performanceBuilder) {
        this.performanceBuilder = performanceBuilder;
    }

    // 原样抛出异常，无需声明受检异常
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The cast to E is erased, so the original throwable is thrown as is and the declared
        // return is never reached.
        throw (E) thrown;
    }
}
