/*
 * Builds its state layer once in the constructor and afterwards only changes visibility. Each
 * setter stores a flag and a message, then refresh recomputes every view from all three flags
 * together. A null or empty message falls back to a default text: "加载中..." for loading, "暂无数据" for
 * empty and "网络不可用，请检查网络" for an error.
 */
package cn.com.pelletro.PMSMaster.app.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.R;

/**
 * The loading, empty and network-error states of BaseActivity and BaseFragment: a layer laid over
 * the screen's loading target. The target is wrapped in a FrameLayout in its place, so its fields
 * and layout stay as they were. Loading covers an error, an error covers the empty state.
 * Without a target in a layout it does nothing.
 */
public class StateControl {
    private View layer;
    private View loadingView;
    private View messageView;
    private TextView tvLoading;
    private TextView tvMessage;
    private View btRetry;
    private boolean loading;
    private boolean empty;
    private boolean error;
    private String emptyMsg;
    private String errorMsg;

    public StateControl(View target, View.OnClickListener retryListener) {
        // A null or detached target leaves layer null, so refresh returns early and isActive
        // reports false, which lets BaseActivity try again later.
        if (target == null || target.getParent() == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout frame = new FrameLayout(target.getContext());
        // The index and layout params are read before removal, so the frame takes the target's
        // exact slot and size in the parent.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        // The target fills the frame, and its own params move to the frame.
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflated with attachToRoot false and added after the target, so the layer is drawn above
        // it.
        layer = LayoutInflater.from(target.getContext()).inflate(R.layout.layout_load_state, frame, false);
        frame.addView(layer);
        parent.addView(frame, index, params);
        loadingView = layer.findViewById(R.id.ll_state_loading);
        messageView = layer.findViewById(R.id.ll_state_message);
        tvLoading = layer.findViewById(R.id.tv_state_loading);
        tvMessage = layer.findViewById(R.id.tv_state_message);
        btRetry = layer.findViewById(R.id.bt_state_retry);
        btRetry.setOnClickListener(retryListener);
    }

    public void setLoading(boolean show, String msg) {
        loading = show;
        // The text is set even when hiding, so a later show without a message shows the default
        // again.
        tvLoading.setText(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        refresh();
    }

    public void setEmpty(boolean show, String msg) {
        empty = show;
        // Example: setEmpty(true, null) stores "暂无数据", and setEmpty(true, "无记录") stores that text
        // instead.
        emptyMsg = TextUtils.isEmpty(msg) ? "暂无数据" : msg;
        refresh();
    }

    public void setError(boolean show, String msg) {
        error = show;
        errorMsg = TextUtils.isEmpty(msg) ? "网络不可用，请检查网络" : msg;
        refresh();
    }

    public boolean isActive() {
        return layer != null;
    }

    public boolean isEmpty() {
        return empty;
    }

    public boolean isError() {
        return error;
    }

    private void refresh() {
        if (layer == null) {
            return;
        }
        // Example: with loading and error both true, the layer shows only the spinner. Once
        // setLoading(false, null) runs, the message view shows errorMsg and the retry button.
        layer.setVisibility(loading || empty || error ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        messageView.setVisibility(!loading && (error || empty) ? View.VISIBLE : View.GONE);
        // The error text wins when error and empty are both set.
        tvMessage.setText(error ? errorMsg : emptyMsg);
        btRetry.setVisibility(error ? View.VISIBLE : View.GONE);
    }
}
