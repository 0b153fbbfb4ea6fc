// Stand-in for RongIM's ConversationListFragment: lists the conversations of RongIMClient's store
// (newest first) of the types named in setUri's query (rong://<package>/conversationlist?private=false
// &group=true…). A type set "true" is gathered into one row that opens
// rong://<package>/subconversationlist?type=<type>. Rows show title, last message and unread count;
// a tap opens the conversation. Views are built in code.
package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ConversationListFragment extends Fragment {
    private final Map<Conversation.ConversationType, Boolean> shown = new EnumMap<>(Conversation.ConversationType.class);
    private LinearLayout list;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            render();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getActivity());
        list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setId(android.R.id.list);
        scroll.addView(list);
        render();
        return scroll;
    }

    public void setUri(Uri uri) {
        shown.clear();
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            String v = uri.getQueryParameter(t.getName());
            if (v != null) shown.put(t, Boolean.parseBoolean(v));
        }
        render();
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

    private void render() {
        if (list == null) return;
        list.removeAllViews();
        Map<String, Message> latest = new LinkedHashMap<>();
        List<Message> all = RongIMClient.messages(null, null);
        for (int i = all.size() - 1; i >= 0; i--) {
            Message m = all.get(i);
            Boolean gathered = shown.get(m.getConversationType());
            if (gathered == null) continue;
            String key = gathered ? m.getConversationType().getName() : m.getConversationType().getName() + "/" + m.getTargetId();
            if (!latest.containsKey(key)) latest.put(key, m);
        }
        for (final Message m : latest.values()) {
            final Conversation.ConversationType t = m.getConversationType();
            final boolean gathered = shown.get(t);
            int unread = RongIMClient.unreadCount(t, gathered ? null : m.getTargetId());
            String title = gathered ? t.getName() : RongIM.titleOf(t, m.getTargetId());
            TextView row = new TextView(getActivity());
            row.setText(title + ": " + m.getContent() + (unread > 0 ? "  (" + unread + ")" : ""));
            // Only taps are handled on these rows, while RongIM's list also opens a menu on a long
            // press for pinning or removing the conversation.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!gathered) {
                        RongIM.getInstance().startConversation(getActivity(), t, m.getTargetId(), RongIM.titleOf(t, m.getTargetId()));
                        return;
                    }
                    Uri uri = Uri.parse("rong://" + getActivity().getPackageName()).buildUpon().appendPath("subconversationlist")
                            .appendQueryParameter("type", t.getName()).build();
                    startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(getActivity().getPackageName()));
                }
            });
            list.addView(row);
        }
        if (latest.isEmpty()) {
            TextView empty = new TextView(getActivity());
            empty.setText("暂无会话");
            list.addView(empty);
        }
    }
}
