/*
 * Lets the user write a comment on one article and post it. onCreate reads the article id and
 * title from the starting intent, shows the title and attaches a watcher that caps the input at
 * 100 characters and keeps a live counter. The submit button rejects empty input and otherwise
 * hands the text to SubmitArticleCommentPresenter; on a non-empty success reply the screen reports
 * RESULT_OK and closes.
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
import com.zp.tvstation.mvp.request.SubmitArticleCommentPresenter;
import com.zp.tvstation.ui.base.ToolbarActivity;
import com.zp.tvstation.util.ToastUtil;

import java.util.List;

public class SendCommentActivity extends ToolbarActivity {

    /**
     * Created with the activity and reused for every submit attempt on this screen.
     */
    SubmitArticleCommentPresenter commentPresenter = new SubmitArticleCommentPresenter();
    @Bind(R.id.etCommentContent)
    EditText etCommentContent;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tvlimit)
    TextView tvlimit;
    @Bind(R.id.tvArticleTitle)
    TextView tvArticleTitle;

    /**
     * Falls back to 0 when the "newid" extra is missing, and that value is still sent with the
     * comment.
     */
    private int newsId;
    private String newsTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sendcomment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newsId = getIntent().getIntExtra("newid",0);
        newsTitle = getIntent().getStringExtra("newtitle");

        // The views are used right after super.onCreate returns, so they must already be bound by
        // then.
        tvArticleTitle.setText(newsTitle);

        etCommentContent.addTextChangedListener(new TextLimitWatcher(etCommentContent,100,this));

    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.icon_back);
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        String content = etCommentContent.getText().toString();
        // TextUtils.isEmpty catches only null or zero length, so a comment made of spaces is still
        // submitted.
        if(TextUtils.isEmpty(content)){
            ToastUtil.show(R.string.sendcomment_input);
        }else{
            submitComment(content);
        }
    }

    private void submitComment(String content) {
        // The user id comes from the current session at submit time, not from the intent.
        int userId = UserSession.getInstance().getUserInfo().getNewId();
        commentPresenter.submitArticleComment(new ResultCallback<String>() {
            @Nullable
            @Override
            public void onSuccess(List<String> list) {
                // A null or empty success list leaves the screen open and shows no message.
                if (list != null && list.size() > 0) {
                    ToastUtil.show(list.get(0));

                    // The result is set before finish so a caller that started this screen for a
                    // result sees RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(int errNo, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onPage(long total, List<String> list) {

            }
        }, userId, newsId, content, 0);
    }


    /**
     * An inner class so afterTextChanged can update the activity's tvlimit counter; it relies on
     * the platform calling beforeTextChanged, onTextChanged and afterTextChanged in that order for
     * each edit.
     */
    public class TextLimitWatcher implements TextWatcher {

        int changeStart = 0, previousLength;
        private Context context;
        private int maxLength;
        private EditText editText;


        public TextLimitWatcher(EditText editText, int maxLength, Context context) {
            this.maxLength = maxLength;
            this.editText = editText;
            this.context = context;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The length without the range being replaced, so afterTextChanged can work out how
            // much text the edit inserted.
            previousLength = s.length() - count;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Where the edit began; afterTextChanged adds it to the inserted length to find the
            // range that was just inserted.
            changeStart = start;
        }

        @Override
        public void afterTextChanged(Editable s) {

            int currentLength = s.length();

            // For 37 characters the label reads 37/100.
            String count = currentLength + "/100";
            tvlimit.setText(count);

            if (currentLength > maxLength) {
                // Cut the overflowing tail of the just-inserted text
                int over = currentLength - maxLength;
                // Example: 98 chars before, 5 pasted at index 10, so current=103 and over=3.
                // removeStart=(5-3)+10=12 and removeEnd=5+10=15, which keeps the first 2 pasted chars.
                // current-previous is the inserted count, also when the edit replaced a selection.
                int removeStart = (currentLength - previousLength -over) + changeStart;
                int removeEnd = (currentLength - previousLength) + changeStart ;
                s = s.delete(removeStart, removeEnd);
                // setText runs this watcher again with the text now at maxLength, so that nested
                // pass only refreshes the counter and skips this branch.
                editText.setText(s.toString());
                // Places the cursor at the cut point so typing continues right after the kept part
                // of the insertion.
                editText.setSelection(removeStart);
                ToastUtil.show(R.string.sendcomment_limit);
            }
        }
    }
}
