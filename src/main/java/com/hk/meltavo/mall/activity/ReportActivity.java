/*
 * Sends a free-text report about one consignment. initData reads the id extra, which defaults to 0
 * when absent, and the click handler puts it with the typed text into the query string of a POST.
 * A blank entry shows a prompt instead of sending. On success a thank-you toast appears and the
 * input is cleared; errors are ignored.
 */
package com.hk.meltavo.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.mall.adapter.ReportAdapter;
import com.hk.meltavo.model.SecKillInfo;
import com.hk.meltavo.util.HttpUtil;
import com.hk.meltavo.util.VolleyInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;

public class ReportActivity extends BaseHeadActivity {

    private Button bt_apply;
    private EditText et_content;
    private ReportAdapter mReportAdapter;
    private int id;
    private ArrayList<SecKillInfo> mSecKillInfos;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_report, true);
    }

    @Override
    protected void initData(Bundle saveInstance) {

        id = getIntent().getIntExtra("id" , 0);

    }

    @Override
    protected void findById() {
        et_content = (EditText) findViewById(R.id.et_content);
        bt_apply = (Button) findViewById(R.id.bt_apply);
    }

    @Override
    protected void initView() {
        showGreen();
        setTitle("举报");

        bt_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String content = et_content.getText().toString();
                // Only an empty string is rejected; text made only of spaces is still sent.
                if ("".equals(content)){
                    showShortToastByString("请输入举报内容");
                }else {

                    // encode the free text so it cannot add or alter query parameters
                    String encodedContent;
                    try {
                        // UTF-8 is a charset every Java platform must support, so the raw-text
                        // fallback is not expected to run. URLEncoder turns spaces into '+' and
                        // reserved characters such as '&' and '=' into %XX escapes.
                        encodedContent = URLEncoder.encode(content, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        encodedContent = content;
                    }
                    // id as a plain string, so MessageFormat adds no digit grouping
                    String path = MessageFormat.format("{0}&consignment_id={1}&report_name={2}" ,com.hk.meltavo.util.Uris.HOST + "/ninetyNineOpen/consignment/addReport.do?", String.valueOf(id) , encodedContent);
                    // With id 42 and text "a&b c", the path is the base address ending in '?'
                    // followed by "&consignment_id=42&report_name=a%26b+c". The report data is
                    // carried by this URL.
                    HttpUtil.doPostCon(path, "report", null, new VolleyInterface(ReportActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                        @Override
                        public void onError(VolleyError error) {
                        }

                        @Override
                        public void onSuccess(String result) {
                            showShortToastByString("感谢您的举报,我们会尽快核实情况");
                            // Clearing the field means a second tap hits the empty-text check
                            // rather than resending the same report.
                            et_content.setText("");
                        }

                        @Override
                        public void onStateError() {
                        }
                    });

                }

            }
        });

    }
}
