/*
 * Fills each message row from a Message: the time, the template's title, the body text, and an
 * action area shown only for three message templates. The base adapter uses one row layout and
 * calls convert for each bound item, which hands off to the protected bindMessage, so a subclass
 * can override the binding.
 */
package com.jf.woyo.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jf.woyo.R;
import com.jf.woyo.model.entity.Message;
import com.jf.woyo.util.enums.MessageTemplateEnum;

public class MessagesAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    public MessagesAdapter() {
        super(R.layout.item_message, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        bindMessage(helper, item);
    }

    protected void bindMessage(BaseViewHolder helper, Message item) {
        helper.<TextView>getView(R.id.tv_time).setText(item.getDealWithDate());
        // A message without a template gets an empty title instead of a null dereference.
        String title = item.getMsgtmp() != null ? item.getMsgtmp().getComm() : "";
        helper.<TextView>getView(R.id.tv_title).setText(title);
        helper.<TextView>getView(R.id.tv_content).setText(item.getMsg());

        // A null or empty id becomes "", so the equals checks below always get a non-null
        // argument.
        String msgId = TextUtils.isEmpty(item.getMsgid()) ? "" : item.getMsgid();
        View actionLayout = helper.getView(R.id.rl_action_layout);
        // The click is registered on every row, even where the area ends up hidden; taps reach the
        // base adapter's child-click listener.
        helper.addOnClickListener(R.id.rl_action_layout);
        if (MessageTemplateEnum.MESSAGE_TEMPLATE_DUE_DAY_7.getTemplateId().equals(msgId)) {
            actionLayout.setVisibility(View.VISIBLE);
        } else if (MessageTemplateEnum.MESSAGE_TEMPLATE_EXPIRE.getTemplateId().equals(msgId)) {
            actionLayout.setVisibility(View.VISIBLE);
        } else if (MessageTemplateEnum.MESSAGE_TEMPLATE_OVER_DUE_2.getTemplateId().equals(msgId)) {
            actionLayout.setVisibility(View.VISIBLE);
        } else {
            actionLayout.setVisibility(View.GONE);
        }
    }
}
