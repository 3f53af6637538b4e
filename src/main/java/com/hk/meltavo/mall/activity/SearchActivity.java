/*
 * Search-history screen shared by two search targets: type 1 opens ConSearchResultActivity and
 * type 2 opens MallSearchResultActivity, with subType forwarded under the "type" extra. initData
 * opens the SearchDbDao and loads the history for this type and subType, which the tag layout
 * shows. Tapping a tag reruns its text, and the IME search action saves the typed text before
 * searching. The database opened in initData is closed in onDestroy.
 */
package com.hk.meltavo.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hk.meltavo.R;
import com.hk.meltavo.base.BaseHeadActivity;
import com.hk.meltavo.consignment.activity.ConSearchResultActivity;
import com.hk.meltavo.model.SearchInfo;
import com.hk.meltavo.util.SearchDbDao;
import com.hk.meltavo.view.tag.FlowLayout;
import com.hk.meltavo.view.tag.TagAdapter;
import com.hk.meltavo.view.tag.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseHeadActivity {


    private int type;
    private int subType;

    private TagFlowLayout tfl_search;
    private EditText et_search;
    private List<SearchInfo> mSearchInfos;
    private SearchDbDao mSearchDbDao;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search, false);


    }

    @Override
    protected void initData(Bundle saveInstance) {
        mSearchDbDao = new SearchDbDao(this);
        mSearchDbDao.openDataBase();
        // Both extras default to 0, which matches neither target. In that case history is still
        // saved, but no result screen opens.
        type = getIntent().getIntExtra("type", 0);
        subType = getIntent().getIntExtra("subType", 0);
        mSearchInfos = mSearchDbDao.queryData(type, subType);
        // A null query result is replaced with an empty list, so the tag adapter can use it.
        if (mSearchInfos == null) {
            mSearchInfos = new ArrayList<>();
        }
    }

    @Override
    protected void findById() {
        rl_head = findViewById(R.id.rl_head);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tfl_search = (TagFlowLayout) findViewById(R.id.tfl_search);
        et_search = (EditText) findViewById(R.id.et_search);
    }

    @Override
    protected void initView() {
        showGreen();
        tfl_search.setAdapter(new TagAdapter<SearchInfo>(mSearchInfos) {
            @Override
            public View getView(FlowLayout parent, int position, SearchInfo searchInfo) {
                // Each tag is a TextView inflated from item_search with no parent, showing the
                // stored text.
                TextView tv = (TextView) View.inflate(SearchActivity.this, R.layout.item_search, null);
                tv.setText(searchInfo.getContent());
                return tv;
            }
        });
        tfl_search.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tags reuse the stored text without touching the database, so a tap does not
                // refresh that entry's time.
                if (type == 1) {
                    Intent intent = new Intent(SearchActivity.this, ConSearchResultActivity.class);
                    intent.putExtra("search", mSearchInfos.get(position).getContent());
                    intent.putExtra("type", subType);
                    startActivity(intent);
                }
                if (type == 2) {
                    Intent intent = new Intent(SearchActivity.this, MallSearchResultActivity.class);
                    intent.putExtra("search", mSearchInfos.get(position).getContent());
                    intent.putExtra("type", subType);
                    startActivity(intent);
                }
                // Returning true marks the tap as handled even when type matched neither branch.
                return true;
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other IME actions return false so default handling continues. The search action
                // is consumed in both branches.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only a literally empty field is rejected; whitespace passes through to
                    // search.
                    if ("".equals(et_search.getText().toString())) {
                        showShortToastByString("搜素不能为空");
                        return true;
                    } else {
                        search();
                        return true;
                    }
                }
                return false;
            }
        });

    }

    private void search() {
        // Null means no stored row has this type, subType and text.
        List<SearchInfo> searchInfos = mSearchDbDao.queryIsExistData(type, subType, et_search.getText().toString());
        SearchInfo mSearchInfo = new SearchInfo();
        mSearchInfo.setSubType(subType);
        mSearchInfo.setType(type);
        mSearchInfo.setContent(et_search.getText().toString());
        mSearchInfo.setTime(System.currentTimeMillis());
        // Caps the history at ten rows. A new text is inserted while fewer than ten are stored;
        // otherwise it overwrites the row at index 9 of the stored list. A repeated text
        // overwrites its own row, refreshing its time. Example: with ten rows stored, searching a
        // new word replaces the tenth row's content and time.
        if (searchInfos == null) {
            // The stored rows are read again here, so the count includes texts saved since the
            // screen opened.
            List<SearchInfo> storedInfos = mSearchDbDao.queryData(type, subType);
            if (storedInfos != null && storedInfos.size() >= 10) {
                mSearchDbDao.updateData(storedInfos.get(9).getId(), mSearchInfo);
            } else {
                mSearchDbDao.insertData(mSearchInfo);
            }
        } else {
            mSearchDbDao.updateData(searchInfos.get(0).getId(), mSearchInfo);
        }
        // The text passed on is read again from the field rather than taken from mSearchInfo.
        if (type == 1) {
            Intent intent = new Intent(SearchActivity.this, ConSearchResultActivity.class);
            intent.putExtra("search", et_search.getText().toString());
            intent.putExtra("type", subType);
            startActivity(intent);
        }
        if (type == 2) {
            Intent intent = new Intent(SearchActivity.this, MallSearchResultActivity.class);
            intent.putExtra("search", et_search.getText().toString());
            intent.putExtra("type", subType);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSearchDbDao.closeDataBase();
    }
}
