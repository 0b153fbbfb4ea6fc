// Stand-in for RongIM's ImageMessage: an image message body (local file Uri when sent from here, remote Uri when received).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
    private final Uri thumUri, localUri, remoteUri;

    private ImageMessage(Uri thumUri, Uri localUri, Uri remoteUri) {
        this.thumUri = thumUri;
        this.localUri = localUri;
        this.remoteUri = remoteUri;
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        return new ImageMessage(thumUri, localUri, null);
    }

    /** A received image: only its remote Uri is known. */
    public static ImageMessage obtainRemote(Uri remoteUri) {
        return new ImageMessage(remoteUri, null, remoteUri);
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    @Override
    public String toString() {
        return "[图片]";
    }
}
