/*
 * Routes push alias and tag requests to JPushInterface. The bean's isAliasAction flag and action
 * code choose the call. Callers bump the shared static sequence and pass the new value in, and
 * that number goes to JPush with the request.
 */
package com.hk.meltavo.base.Tuisong;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 把推送的别名或标签交给 JPush: action 2 设置, 3 删除别名
 */
public class TagAliasOperatorHelper {

    private static final int ACTION_SET = 2;
    private static final int ACTION_DELETE = 3;

    /**
     * 每次操作的序号, 调用处先加一
     */
    public static int sequence = 1;

    private static TagAliasOperatorHelper mInstance;

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    /**
     * For alias requests, action 2 sets bean.alias and action 3 deletes the alias. For tag
     * requests, action 2 replaces the tags with bean.tags. Any other combination, for example a
     * tag request with action 3, is only logged.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        Logger.d("TagAliasOperatorHelper", "action " + tagAliasBean.action + ", sequence " + sequence);
        if (tagAliasBean.isAliasAction) {
            if (tagAliasBean.action == ACTION_SET) {
                JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
            } else if (tagAliasBean.action == ACTION_DELETE) {
                JPushInterface.deleteAlias(context, sequence);
            }
        } else if (tagAliasBean.action == ACTION_SET) {
            JPushInterface.setTags(context, sequence, tagAliasBean.tags);
        }
    }

    /**
     * Mutable request holder. handleAction reads action and isAliasAction, plus alias or tags
     * depending on the branch taken.
     */
    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }
}
