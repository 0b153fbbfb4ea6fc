// Stand-in for RongIM's ImageInputProvider: the "图片" plugin picks an image and sends it as an ImageMessage.
package io.rong.imkit.widget.provider;

import android.app.Activity;
import android.content.Intent;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.message.ImageMessage;

public class ImageInputProvider extends InputProvider.ExtendProvider {
    private static final int PICK = 0x7101;

    public ImageInputProvider(RongContext context) {
        super(context);
    }

    @Override
    public String obtainPluginTitle() {
        return "图片";
    }

    @Override
    public void onPluginClick(ConversationFragment fragment) {
        // Uses the system picker for a single image, unlike RongIM's provider, which opens the
        // SDK's own multi-image selector.
        fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
    }

    @Override
    public void onActivityResult(ConversationFragment fragment, int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK && resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
            fragment.send(ImageMessage.obtain(data.getData(), data.getData()));
    }
}
