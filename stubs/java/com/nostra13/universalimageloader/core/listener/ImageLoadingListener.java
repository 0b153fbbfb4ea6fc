// Bridge for universal-image-loader: the app imports ImageLoadingListener from core.listener (1.9.2+),
// 1.9.1 has it in core.assist; this type is that one under the newer name, so ImageLoader takes it.
package com.nostra13.universalimageloader.core.listener;

public interface ImageLoadingListener extends com.nostra13.universalimageloader.core.assist.ImageLoadingListener {
}
