/*
 * Feedback form. TextLimitWatcher keeps the content to 100 characters and updates the count label
 * on each edit. On submit, both content and contact must be non-empty; the feedback is then sent
 * with the current user's id, and on success the first returned message is shown and the screen
 * closes.
 */
package com.zp.tvstation.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zp.tvstation.R;
import com.zp.tvstation.core.UserSession;
import com.zp.tvstation.mvp.callback.ResultCallback;
import com.zp.tvstation.mvp.request.FeedbackPresenter;
import com.zp.tvstation.ui.base.ToolbarActivity;
import com.zp.tvstation.util.ToastUtil;

import java.util.List;

/**
 * 意见反馈
 */

public class FeedbackActivity extends ToolbarActivity {

    @Bind(R.id.etFeedbackContent)
    EditText etFeedbackContent;
    @Bind(R.id.etFeedbackContact)
    EditText etFeedbackContact;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tvlimit)
    TextView tvlimit;

    FeedbackPresenter feedbackModel = new FeedbackPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etFeedbackContent.addTextChangedListener(new TextLimitWatcher(etFeedbackContent, 100, this));
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");

        toolbar.setNavigationIcon(R.mipmap.icon_back);
    }

    /**
     * 自定义edittext输入监听器 设置可输入最大值
     *
     */
    public class TextLimitWatcher implements TextWatcher {
        /**
         * cursorPosition is where the latest edit started, and previousLength is the length before
         * that edit without the range it replaces. Together they locate the inserted text so only
         * its overflow is cut.
         */
        int cursorPosition = 0;

        int previousLength;

        private EditText editText;

        private int maxLength;

        private Context context;

        /**
         * maxLength decides where the text is cut, but afterTextChanged always writes "/100" on
         * the label, whatever the limit.
         */
        public TextLimitWatcher(EditText editText, int maxLength, Context context) {
            this.maxLength = maxLength;
            this.editText = editText;
            this.context = context;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Example: replacing 1 of the 3 characters in "abc" gives count 1, so previousLength
            // is 2.
            previousLength = s.length() - count;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            cursorPosition = start;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int newLength = s.length();
            tvlimit.setText(newLength + "/100");
            if (newLength > maxLength) {
                // Example with maxLength 100: 98 characters, then 5 pasted at position 10.
                // previousLength is 98 and cursorPosition is 10, giving newLength 103, selEndIndex
                // 3 and oldLengthDiff 5, so newPosition is 12. delete(12, 15) removes the last 3
                // pasted characters and puts the cursor after the 2 that fit.
                int selEndIndex = newLength - maxLength;
                int oldLengthDiff = newLength - previousLength;
                int newPosition = oldLengthDiff - selEndIndex + cursorPosition;
                String newStr = s.delete(newPosition, oldLengthDiff + cursorPosition).toString();
                // setText calls the watcher again, but the length is now maxLength, so this branch
                // does not run a second time.
                editText.setText(newStr);
                editText.setSelection(newPosition);
                ToastUtil.show(R.string.feedback_limit);

            }
        }
    }


    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        // Content is checked before contact, so with both empty only the content hint appears.
        String content = etFeedbackContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(R.string.feedback_input_content);
            return;
        }

        String contact = etFeedbackContact.getText().toString();
        if (TextUtils.isEmpty(contact)) {
            ToastUtil.show(R.string.feedback_input_contact);
            return;
        }

        submitFeedback(content, contact);
    }

    private void submitFeedback(String content, String contact) {

        UserSession userSession = UserSession.getInstance();
        // The sender's id comes from the current session's user info.
        int uid = userSession.getUserInfo().getNewId();
        feedbackModel.submitFeedback(new ResultCallback<String>() {

            @Override
            public void onPage(long total, @Nullable List<String> entity) {

            }

            @Nullable
            @Override
            public void onSuccess(List<String> entity) {
                // The screen closes only when a message comes back; on error the form stays open
                // with its text.
                if (entity != null && entity.size() > 0) {
                    ToastUtil.show(entity.get(0));

                    FeedbackActivity.this.finish();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtil.show(errorMessage);
            }
        }, uid, content, contact);
    }
}
