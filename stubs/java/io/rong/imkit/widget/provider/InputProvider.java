// Stand-in for RongIM's InputProvider: ExtendProvider is a plugin button of the conversation input bar.
package io.rong.imkit.widget.provider;

import android.content.Intent;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.ConversationFragment;

public abstract class InputProvider {
    public InputProvider(RongContext context) {
    }

    public abstract static class ExtendProvider extends InputProvider {
        public ExtendProvider(RongContext context) {
            super(context);
        }

        /** Button text. */
        public abstract String obtainPluginTitle();

        public abstract void onPluginClick(ConversationFragment fragment);

        /** Results of activities started through the fragment. */
        public void onActivityResult(ConversationFragment fragment, int requestCode, int resultCode, Intent data) {
        }
    }
}
