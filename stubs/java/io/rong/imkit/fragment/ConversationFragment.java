// Stand-in for RongIM's ConversationFragment: shows one conversation (set by setUri:
// rong://<package>/conversation/<type>?targetId=) as a plain list of "name: text" rows from
// RongIMClient's store, with a text field (android.R.id.edit), a "发送" button (android.R.id.button1)
// and the plugin buttons set by RongIM.resetInputExtensionProvider. Views are built in code.
package io.rong.imkit.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type;
    private String targetId;
    private ScrollView scroll;
    private LinearLayout list, plugins;
    private EditText input;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            render();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        scroll = new ScrollView(getActivity());
        list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setId(android.R.id.list);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(getActivity());
        plugins = new LinearLayout(getActivity());
        bar.addView(plugins);
        input = new EditText(getActivity());
        input.setId(android.R.id.edit);
        input.setHint("输入消息");
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.length() == 0) return;
                input.setText("");
                send(TextMessage.obtain(text));
            }
        });
        bar.addView(send);
        root.addView(bar);
        render();
        return root;
    }

    public void setUri(Uri uri) {
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        render();
    }

    public void send(io.rong.imlib.model.MessageContent content) {
        if (type != null && RongIM.getInstance() != null) RongIM.getInstance().sendMessage(type, targetId, content);
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.watch(refresh);
        render();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIMClient.unwatch(refresh);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (type != null)
            for (InputProvider.ExtendProvider p : RongIM.extensions(type)) p.onActivityResult(this, requestCode, resultCode, data);
    }

    private void render() {
        if (list == null || type == null) return;
        if (isResumed()) RongIMClient.clearUnread(type, targetId);
        plugins.removeAllViews();
        for (final InputProvider.ExtendProvider p : RongIM.extensions(type)) {
            Button b = new Button(getActivity());
            b.setText(p.obtainPluginTitle());
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    p.onPluginClick(ConversationFragment.this);
                }
            });
            plugins.addView(b);
        }
        list.removeAllViews();
        for (final Message m : RongIMClient.messages(type, targetId)) {
            TextView row = new TextView(getActivity());
            if (m.getContent() instanceof InformationNotificationMessage) {
                row.setGravity(Gravity.CENTER);
                row.setTextColor(Color.GRAY);
                row.setText(m.getContent().toString());
            } else {
                UserInfo u = RongIM.userInfoOf(m.getSenderUserId());
                if (u.getName() == null && m.getContent().getUserInfo() != null) u = m.getContent().getUserInfo();
                row.setText(u.getName() + ": " + m.getContent());
            }
            // Only message taps and long presses reach the ConversationBehaviorListener here,
            // while RongIM's fragment also reports portrait taps, portrait long presses and link
            // taps through it; these rows have no portraits or links to tap.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationBehaviorListener l = RongIM.behaviorListener();
                    if (l != null) l.onMessageClick(getActivity(), v, m);
                }
            });
            // When no listener takes the long press, nothing more happens in this stub, while
            // RongIM's fragment then opens its own message menu with actions such as copy and
            // delete.
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RongIM.ConversationBehaviorListener l = RongIM.behaviorListener();
                    return l != null && l.onMessageLongClick(getActivity(), v, m);
                }
            });
            list.addView(row);
        }
        scroll.post(new Runnable() {
            @Override
            public void run() {
                scroll.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
}
